package com.soldania.bstracker.history;

import android.content.DialogInterface;

import com.soldania.bstracker.tracker.TrackerRepository;

/**
 * Saves edits by deleting the stored tracker and creating it again from the current screen state.
 */
class SaveTrackerClickListener implements DialogInterface.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    SaveTrackerClickListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Problem type and create time keep their stored values; state, location and content come
        // from the edits. Delete follows a successful create, so a failed create keeps the stored
        // tracker.
        if (TrackerRepository.createTrackerFromValues(this.activity.context, this.activity.tracker.getProblemType(), this.activity.tracker.getCreateTime(), this.activity.coordinate, this.activity.locationEdit.getText().toString(), this.activity.entries) != null) {
            TrackerRepository.deleteTracker(this.activity.context, this.activity.trackerId);
        }
        this.activity.finish();
    }
}
