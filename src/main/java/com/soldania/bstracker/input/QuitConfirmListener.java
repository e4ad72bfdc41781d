/*
 * Dialog button handler that saves the record screen's current report as a tracker, built from the
 * intent, the coordinate, the location text and the items, and then closes the screen.
 */
package com.soldania.bstracker.input;

import android.content.DialogInterface;

import com.soldania.bstracker.tracker.TrackerRepository;

class QuitConfirmListener implements DialogInterface.OnClickListener {
    final RecordTrackerActivity activity;

    QuitConfirmListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	TrackerRepository.createTracker(activity.getBaseContext(), activity.getIntent(), 
    			activity.coordinate, activity.locationEdit.getText().toString(), 
    			activity.trackerItems);
    	activity.finish();
    }
}
