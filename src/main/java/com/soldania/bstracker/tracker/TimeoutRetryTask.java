/*
 * A Runnable that logs a timeout and switches the list activity, reached through the load thread,
 * to its retry frame with the timeout text.
 */
package com.soldania.bstracker.tracker;

import android.util.Log;

import com.soldania.bstracker.R;

class TimeoutRetryTask implements Runnable {

	final TrackerPageLoadThread owner;

	TimeoutRetryTask(TrackerPageLoadThread owner) {

		this.owner = owner;
	}

	@Override
	public void run() {

		Log.d("TrackerList", "查询事务列表超时重连请求");

		owner.activity.showRetryRes(R.string.text_tracker_request_timeout);
	}
}
