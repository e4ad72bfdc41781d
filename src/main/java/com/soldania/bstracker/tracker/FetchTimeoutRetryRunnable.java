package com.soldania.bstracker.tracker;

import android.util.Log;

import com.soldania.bstracker.R;

class FetchTimeoutRetryRunnable implements Runnable {

    final TodoFetchThread fetchThread;

    FetchTimeoutRetryRunnable(TodoFetchThread fetchThread) {

        this.fetchThread = fetchThread;
    }

    @Override
    public void run() {

        Log.d("TrackerList", "查询事务列表超时重连请求");
        fetchThread.activity.showRetryFromResource(R.string.text_tracker_request_timeout);
    }

}
