/*
 * Tap listener on the line summary that starts ServiceLineDetailActivity with the summary's
 * lineInfo record under the lineCode extra; the detail screen then titles itself with that line's
 * name.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.view.View;

class IntervalListOpenClickListener implements View.OnClickListener{
	
	final ServiceLineItemSummaryActivity activity;

	IntervalListOpenClickListener(ServiceLineItemSummaryActivity activity){
		this.activity = activity;
	}

	/**
	 * Same as VehicleListOpenClickListener, except that the detail screen receives index 1 (the
	 * long departure intervals) instead of 0.
	 */
	@Override
	public void onClick(View v) {
		this.activity.startActivity(
				(new Intent(this.activity,ServiceLineDetailActivity.class))
				.putExtra("lineCode", this.activity.lineInfo)
				.putExtra("index", 1)
		);
	}
}
