/*
 * Posted by VideoNewsLoader after a fetch, it parses the body that the loader stored in the
 * activity's responseBody.
 */
package com.soldania.bstracker.newsboard;

/**
 * 结果解析处理
 */
class LoadResultRunnable implements Runnable {

    final VideoNewsActivity activity;

    LoadResultRunnable(VideoNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.parseResponse(this.activity.responseBody);
    }
}
