/*
 * Runs on the handler after a news fetch fails with an IOException. It logs the event and shows
 * the request-timeout message through the fetching thread's activity.
 */
package com.soldania.bstracker.newsboard;

import android.util.Log;

import com.soldania.bstracker.R;

class FetchTimeoutRetryRunnable implements Runnable {

    final TextNewsFetchThread fetchTask;

    FetchTimeoutRetryRunnable(TextNewsFetchThread fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        Log.d("TextNews", "查询事务列表超时重连请求");
        fetchTask.activity.showMessageById(R.string.text_tracker_request_timeout);
    }
}
