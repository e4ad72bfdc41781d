/*
 * Tap listener that queues message 0 on RsybActivity's handler through sendMessageWhat and opens
 * nothing by itself.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class RsybDateSelectClickListener implements View.OnClickListener {
	final RsybActivity activity;
	
	RsybDateSelectClickListener(RsybActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sends 0, which makes the handler show dialog 1.
		activity.sendMessageWhat(activity.handler, 0);
	}
	
}
