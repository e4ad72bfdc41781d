package com.soldania.bstracker.mobileoffice;

import android.view.View;

/**
 * Refresh button. The reload is driven by message 0 on the activity's handler.
 */
class RefreshClickListener implements View.OnClickListener {
	
	final YyrbActivity activity;
	
	RefreshClickListener(YyrbActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.sendMessageWhat(activity.handler, 0);
	}
}
