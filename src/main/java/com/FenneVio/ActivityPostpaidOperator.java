/*
 * Lists the postpaid operator names from a string-array resource. A tap stores the row's position
 * in default shared preferences under AppUtils.OPTRPOSITION_PREFERENCE and replaces this screen
 * with ActivityPostpaidOperatorProceed, which opens on that saved position. Back replaces this
 * screen with a new home screen, using a slide animation.
 */
package com.FenneVio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ActivityPostpaidOperator extends Activity {
	private ListView listoperator;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postpaidoperator);
		listoperator=findViewById(R.id.listoperator);
		listoperator.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.postpaid_operators)));
		listoperator.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityPostpaidOperator.this).edit();
				// The position counts from zero in the resource array's order, so tapping the
				// second name stores 1; commit returns only after the value is stored.
				editor.putInt(AppUtils.OPTRPOSITION_PREFERENCE, position);
				editor.commit();

				// Finishing first keeps this list out of the back stack beneath the payment
				// screen.
				finish();
				startActivity(new Intent(ActivityPostpaidOperator.this, ActivityPostpaidOperatorProceed.class));
			}
		});
	}
	@Override
	public void onBackPressed() {
		finish();
		startActivity(new Intent(ActivityPostpaidOperator.this, ActivityHome.class));
		overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
	}
}
