/*
 * Shows the home layout and wires its two buttons: one opens the postpaid operator list, the other
 * the bill payment report, each through an explicit intent while this screen stays open beneath
 * it.
 */
package com.FenneVio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ActivityHome extends Activity {
	private Button btnpostpaid,btnbillpayreport;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Both lookups must follow setContentView; before it, findViewById finds nothing and
		// setting the listeners would throw.
		btnpostpaid=findViewById(R.id.btnpostpaid);
		btnbillpayreport=findViewById(R.id.btnbillpayreport);
		btnpostpaid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityHome.this, ActivityPostpaidOperator.class));
			}
		});
		btnbillpayreport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityHome.this, ActivityBillPaymentReport.class));
			}
		});
	}
}
