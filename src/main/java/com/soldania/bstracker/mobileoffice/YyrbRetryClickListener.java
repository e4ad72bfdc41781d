/*
 * Retry button: posts 144, so the handler reloads the report for the selected year, month and day.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class YyrbRetryClickListener implements View.OnClickListener {
	final YyrbActivity activity;
	
	YyrbRetryClickListener(YyrbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessageWhat(activity.handler, 144);
	}

}
