/*
 * Shows a fixed screen whose back arrow and the system back key both close it and open
 * ActivityHome with a slide transition. finish() runs before startActivity, so this screen leaves
 * the back stack, and overridePendingTransition follows startActivity so the animation applies to
 * that launch.
 */
package com.FenneVio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class FCMmessageActivity extends Activity {
	private ImageView linlay_back;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commingsoon);	
		linlay_back=findViewById(R.id.linlay_back) ;
		linlay_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent ii=new Intent(FCMmessageActivity.this,ActivityHome.class);
				startActivity(ii);
				overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
			}
		});
	}
	@Override
	public void onBackPressed() {		
		finish();
		startActivity(new Intent(FCMmessageActivity.this, ActivityHome.class));
		overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
	}

}
