/*
 * Runs the report request off the UI thread. It builds the login url from StorageUtils, appends a
 * Report query with start=offset, limit=length and an id from getOption, and stores the reply in
 * activity.responseText. The outcome goes back through activity.messageHandler: a reply posts
 * parseResponseRunnable, while a null reply or any exception posts TimeoutRetryTask with this
 * thread.
 */
package com.soldania.bstracker.tracker;

import android.util.Log;

import java.util.HashMap;

import unnamed.HttpUtils;
import unnamed.QueryParams;
import unnamed.StorageUtils;

/** Fetches one page of the list screen's report, picked by scope, status and day range. */
class TrackerPageLoadThread extends Thread {

	final TrackerListActivity activity;
	final int offset;
	final int length;

	TrackerPageLoadThread(TrackerListActivity activity, int offset, int length) {
		this.activity = activity;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public void run() {
		try {
			String url = StorageUtils.buildLoginUrl(activity.getBaseContext());
			QueryParams params = new QueryParams();
			params.setStart(String.valueOf(offset));
			params.setLimit(String.valueOf(length));
			params.setMethod("Report");
			params.setModule("Report");
			params.setException("false");
			// onlyShowMine, filterMode and dayIndex are read when the thread runs, so a filter
			// changed just before start is included.
			params.setId(activity.getOption(activity.onlyShowMine, activity.filterMode, activity.dayIndex));
			url += params.buildQueryString();
			Log.d("TrackerList", url);
			// Written from this thread and read later on the UI thread by the runnable posted
			// below.
			activity.responseText = HttpUtils.getWithParams(url, new HashMap<String, String>());
			if (activity.responseText == null) {
				activity.messageHandler.post(new TimeoutRetryTask(this));
			} else {
				activity.messageHandler.post(activity.parseResponseRunnable);
			}
		} catch (Exception e) {
			Log.e("TrackerList", e.getMessage(), e);
			activity.messageHandler.post(new TimeoutRetryTask(this));
		} finally {
			Thread.currentThread().interrupt();
		}
	}
}
