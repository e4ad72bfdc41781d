/*
 * Retry button: posts 136, so the handler checks authorization and the network again and reloads
 * the first page.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class TodoRetryClickListener implements View.OnClickListener {
	final TodoWorkActivity activity;
	
	TodoRetryClickListener(TodoWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.sendMessageWhat(activity.handler, 136);
	}

}
