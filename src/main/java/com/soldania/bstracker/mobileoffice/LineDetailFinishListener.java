/*
 * Click listener that closes the line detail screen by finishing its activity whenever the view is
 * tapped.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class LineDetailFinishListener implements View.OnClickListener {
	
	final YyrbLineDetailActivity activity;
	
	LineDetailFinishListener(YyrbLineDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
