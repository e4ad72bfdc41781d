/*
 * Click listener that closes the chart index screen by finishing its activity whenever the
 * attached view is tapped.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class ChartIndexFinishListener implements View.OnClickListener {
	
	final ChartIndexActivity activity;
	
	ChartIndexFinishListener(ChartIndexActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
