/*
 * Runs when a live line detail request times out. It logs the timeout and passes the task
 * activity's wait view, content layout and the request-timeout text to showInfoActionRes.
 */
package com.soldania.bstracker.live;

import android.util.Log;

import com.soldania.bstracker.R;

class LiveTimeoutRunnable implements Runnable {
    final LineDetailTask loader;

    LiveTimeoutRunnable(LineDetailTask loader) {
        this.loader = loader;
    }
    @Override
    public void run() {
        Log.d(OperateLiveActivity.TAG, "查询线路情况信息超时");
        loader.activity.showInfoActionRes(loader.activity.waitView, loader.activity.contentLayout, R.string.text_tracker_request_timeout);
    }
}
