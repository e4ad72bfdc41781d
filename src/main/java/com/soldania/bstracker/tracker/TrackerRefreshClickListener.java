/*
 * Turns any click on the view it is attached to into message 132, sent through the owning
 * TrackerListActivity's sendMessage.
 */
package com.soldania.bstracker.tracker;

import android.view.View;

class TrackerRefreshClickListener implements View.OnClickListener {

	final TrackerListActivity activity;

	TrackerRefreshClickListener(TrackerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessage(132);
	}
}
