/*
 * Worker thread that requests one page of the user's work items and hands the result to the
 * handler through activity.listResponse.
 */
package com.soldania.bstracker.mobileoffice;

import android.util.Log;

import unnamed.WorkListApi;

class TodoQueryThread extends Thread {
	final TodoWorkActivity activity;
	final int page;
	final int pageSize;

	TodoQueryThread(TodoWorkActivity activity, int page, int pageSize) {
		this.activity = activity;
		this.page = page;
		this.pageSize = pageSize;
	}

	/**
	 * Fetches one page of work for phoneNum into listResponse, then sends 146, or 145 on any exception.
	 */
	public void run() {
		try {
			WorkListApi api = new WorkListApi();
			// listResponse is set before 146 is posted, because the handler passes it straight to
			// showList.
			activity.listResponse = api.listWork(activity.phoneNum, page, pageSize);
			activity.sendMessageWhat(activity.handler, 146);
		} catch (Exception e) {
			Log.e(activity.TAG, e.getLocalizedMessage(), e);
			activity.sendMessageWhat(activity.handler, 145);
		} finally {
			Thread.currentThread().interrupt();
		}
	}
}
