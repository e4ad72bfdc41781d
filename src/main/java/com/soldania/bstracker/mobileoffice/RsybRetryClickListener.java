/*
 * Retry button: posts 144, so the handler shows the loading dialog and reloads the selected month.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class RsybRetryClickListener implements View.OnClickListener {
	final RsybActivity activity;
	
	RsybRetryClickListener(RsybActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessageWhat(activity.handler, 144);
	}
	
}
