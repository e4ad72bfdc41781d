/*
 * Click listener that requests a reload by posting message 144 to the line detail activity's
 * handler, which starts loading again.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class LineDetailRefreshListener implements View.OnClickListener {
	
	final YyrbLineDetailActivity activity;
	
	LineDetailRefreshListener(YyrbLineDetailActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.sendMessageWhat(activity.handler, 144);
	}

}
