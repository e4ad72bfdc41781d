/*
 * Back button of the list screen: finishes TrackerListActivity, returning to the previous screen.
 */
package com.soldania.bstracker.tracker;

import android.view.View;

class TrackerBackClickListener implements View.OnClickListener {

	final TrackerListActivity activity;

	TrackerBackClickListener(TrackerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
