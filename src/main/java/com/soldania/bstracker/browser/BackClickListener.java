/*
 * Click handler that closes the given browser activity when its view is tapped.
 */
package com.soldania.bstracker.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BrowserActivity activity;

	BackClickListener(BrowserActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
