package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.view.View;

class OpenSecondDetailListener implements View.OnClickListener{
	
	final ServiceLineItemSummaryActivity activity;

	OpenSecondDetailListener(ServiceLineItemSummaryActivity activity){
		this.activity = activity;
	}

	/**
	 * Same as the first-detail listener, except that the detail screen receives index 1 instead of
	 * 0.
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
