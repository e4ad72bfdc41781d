/*
 * Records one tracker id as read through ReadedTrackerOps off the UI thread, using the owning
 * listener's activity for its content resolver.
 */
package com.soldania.bstracker.tracker;

import android.util.Log;

import unnamed.ReadedTrackerOps;

class MarkReadThread extends Thread {

	final DetailClickListener owner;
	final String trackerId;

	MarkReadThread(DetailClickListener owner, String id) {

		this.owner = owner;
		this.trackerId = id;
	}

	@Override
	public void run() {

		try {
			boolean isReaded = ReadedTrackerOps.isTrackerReaded(
					owner.activity.getContentResolver(), trackerId);

			// The insert runs only when the id is not already recorded as read.
			if (!isReaded) {
				ReadedTrackerOps.insertReadedTracker(
						owner.activity.getContentResolver(), trackerId);
			}
		} catch (Exception e) {
			Log.e("TrackerList", e.getMessage(), e);
			return;
		} finally {

			Thread.currentThread().interrupt();
		}
	}
}
