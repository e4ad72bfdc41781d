/*
 * Click handler for the summary screen's third button. It opens ServiceLineDetailActivity on the
 * vehicles.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.view.View;

class VehicleListOpenClickListener implements View.OnClickListener{
	
	final ServiceLineItemSummaryActivity activity;

	VehicleListOpenClickListener(ServiceLineItemSummaryActivity activity){
		this.activity = activity;
	}

	/**
	 * Opens the line detail screen at position 0 (the vehicles) for the activity's current
	 * lineInfo. IntervalListOpenClickListener passes 1 instead.
	 */
	@Override
	public void onClick(View v) {
		// The "lineCode" extra carries the whole lineInfo record, read at click time, so the
		// detail screen must read it as that record and not as a string.
		this.activity.startActivity(
				(new Intent(this.activity,ServiceLineDetailActivity.class))
				.putExtra("lineCode", this.activity.lineInfo)
				.putExtra("index", 0)
		);
	}
}
