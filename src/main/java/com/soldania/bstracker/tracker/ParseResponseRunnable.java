/*
 * Runnable posted to messageHandler by TrackerPageLoadThread. It reads responseText when it runs,
 * not when it is posted.
 */
package com.soldania.bstracker.tracker;

/**
 * Parses the stored responseText. It updates views, so it must run on the UI thread.
 */
class ParseResponseRunnable implements Runnable {

	final TrackerListActivity activity;

	ParseResponseRunnable(TrackerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.parseResponse(activity.responseText);
	}
}
