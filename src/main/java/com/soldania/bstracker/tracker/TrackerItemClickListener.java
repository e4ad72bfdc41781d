/*
 * Opens a tapped tracker. It reads the tracker id from the enclosing list row, hides the row's
 * layoutNew view, records the tracker as read in the background and starts the detail screen under
 * request code 152.
 */
package com.soldania.bstracker.tracker;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.soldania.bstracker.R;

class TrackerItemClickListener implements View.OnClickListener {

    final TodoTrackerActivity activity;

    TrackerItemClickListener(TodoTrackerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            // The clicked view must sit exactly two levels below a TrackerListItem, whose
            // trackerId is read.
            String value = ((TrackerListItem) v.getParent().getParent()).trackerId;
            Log.d("TrackerList", "eventNum = " + value);
            String trackerId = ((TrackerListItem) v.getParent().getParent()).trackerId;

            // If v holds no layoutNew view, nv is null, the catch logs the error and the detail
            // screen is not opened.
            View nv =v.findViewById(R.id.layoutNew);
            nv.setVisibility(View.GONE);

            new TrackerReadThread(this, trackerId).start();

            activity.startActivityForResult(new Intent(activity, TrackerDetailView.class).putExtra("TrackerId", trackerId), 152);
        } catch (Exception e) {
            Log.e("TrackerList", e.getMessage(), e);
        }
    }
}
