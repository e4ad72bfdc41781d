/*
 * Closes the monthly report screen by finishing its activity when the bound view is tapped.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class RsybFinishClickListener implements View.OnClickListener {
	final RsybActivity activity;
	
	RsybFinishClickListener(RsybActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
