/*
 * Exit click handler. When TrackerRepository reports the tracker items as active and saved is
 * false, it shows the quit dialog; otherwise it finishes the activity at once.
 */
package com.soldania.bstracker.input;

import android.view.View;

import com.soldania.bstracker.tracker.TrackerRepository;

class SaveOrExitListener implements View.OnClickListener {
    final RecordTrackerActivity  activity;
    SaveOrExitListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(TrackerRepository.isActiveTracker(activity.trackerItems.values()) && !activity.saved) {
            activity.showQuitDialog();
        } else {
            activity.finish();
        }
    }
}
