/*
 * Tap listener that posts message 0 to YyrbActivity's handler through sendMessageWhat, so the
 * handler acts on it later from its queue and not inside the tap.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

/**
 * The date field. Message 0 on the activity's handler opens the date picker.
 */
class DateSelectClickListener implements View.OnClickListener {
	
	final YyrbActivity activity;
	
	DateSelectClickListener(YyrbActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.sendMessageWhat(activity.handler, 0);
	}
}
