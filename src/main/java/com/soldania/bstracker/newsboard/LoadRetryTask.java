/*
 * Posted by VideoNewsLoader when the HTTP request throws IOException; on the handler's thread it
 * logs, then puts the wait view into its retry state with the timeout text.
 */
package com.soldania.bstracker.newsboard;

import android.util.Log;

import com.soldania.bstracker.R;

class LoadRetryTask implements Runnable {

    final VideoNewsLoader loader;

    LoadRetryTask(VideoNewsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Log.d(VideoNewsActivity.TAG, "查询视频新闻列表超时重连请求");
        loader.activity.showMessageById(R.string.text_tracker_request_timeout);
    }
};
