/*
 * Opens a tapped row: hides its new marker, records it as read on a background thread, and starts
 * the detail screen for a result.
 */
package com.soldania.bstracker.tracker;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.soldania.bstracker.R;

class DetailClickListener implements View.OnClickListener {

	final TrackerListActivity activity;

	DetailClickListener(TrackerListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		Intent intent;
		try {

			Log.d("TrackerList", "eventNum = "
					+ ((TrackerListItem) view.getParent().getParent()).trackerId);

			// The clicked view must be a grandchild of a TrackerListItem; otherwise the cast
			// throws and the catch only logs it.
			String trackerId = ((TrackerListItem) view.getParent().getParent()).trackerId;

			view.findViewById(R.id.layoutNew).setVisibility(View.GONE);

			MarkReadThread markReadThread = new MarkReadThread(this, trackerId);

			markReadThread.start();

			intent = new Intent(activity, TrackerDetailView.class).putExtra(
					"TrackerId", trackerId);

			// Code 152 is handled in onActivityResult, which sends 132 when the detail returns
			// hasChangeStatus true.
			activity.startActivityForResult(intent, 152);

		} catch (Exception e) {

			Log.e("TrackerList", e.getMessage(), e);
		}
	}
}
