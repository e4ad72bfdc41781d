/*
 * Click listener that closes the daily report screen by finishing its activity on any tap.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final YyrbActivity activity;
	
	FinishClickListener(YyrbActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
