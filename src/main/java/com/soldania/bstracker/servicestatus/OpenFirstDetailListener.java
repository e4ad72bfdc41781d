package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.view.View;

class OpenFirstDetailListener implements View.OnClickListener{
	
	final ServiceLineItemSummaryActivity activity;

	OpenFirstDetailListener(ServiceLineItemSummaryActivity activity){
		this.activity = activity;
	}

	/**
	 * Opens the line detail screen at position 0 for the activity's current lineInfo. The
	 * second-detail listener passes 1 instead.
	 */
	@Override
	public void onClick(View v) {
		this.activity.startActivity(
				(new Intent(this.activity,ServiceLineDetailActivity.class))
				.putExtra("lineCode", this.activity.lineInfo)
				.putExtra("index", 0)
		);
	}
}
