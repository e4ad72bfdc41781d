/*
 * Click listener that closes the handbook detail screen by finishing its activity when the view is
 * tapped.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class HandbookDetailFinishListener implements View.OnClickListener {
	
	final HandbookDetailActivity activity;
	
	HandbookDetailFinishListener(HandbookDetailActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
