/*
 * Click listener that closes the handbook screen by finishing its activity on any tap.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class HandbookFinishListener implements View.OnClickListener {
	
	final HandbookActivity activity;
	
	HandbookFinishListener(HandbookActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
