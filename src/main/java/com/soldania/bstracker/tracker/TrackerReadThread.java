/*
 * Records a tracker as read in a background thread, using the content resolver of the listener's
 * activity, so the database work stays off the click handler's thread.
 */
package com.soldania.bstracker.tracker;

import android.util.Log;

import unnamed.ReadedTrackerOps;

class TrackerReadThread extends Thread {

    final TrackerItemClickListener listener;
    final String trackerId;

    TrackerReadThread(TrackerItemClickListener listener, String trackerId) {

        this.listener = listener;
        this.trackerId = trackerId;
    }

    @Override
    public void run() {

        try {
            // The insert runs only when no read record exists, so a tracker already marked read is
            // not inserted again; errors are only logged.
            if (!ReadedTrackerOps.isTrackerReaded(listener.activity.getContentResolver(), trackerId)) {
                ReadedTrackerOps.insertReadedTracker(listener.activity.getContentResolver(), trackerId);
            }
        } catch (Exception e) {
            Log.e("TrackerList", e.getMessage(), e);
        }
    }
}
