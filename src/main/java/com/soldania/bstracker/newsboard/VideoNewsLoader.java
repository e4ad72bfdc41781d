/*
 * Fetches one page of video news over HTTP on its own thread and reports back through the
 * activity's handler.
 */
package com.soldania.bstracker.newsboard;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import unnamed.HttpUtils;

/**
 * 视频新闻查询线程
 */
class VideoNewsLoader extends Thread {

    final VideoNewsActivity activity;

    final int start;
    final int pageSize;

    VideoNewsLoader(VideoNewsActivity activity, int start, int pageSize) {
        this.activity = activity;
        this.start = start;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {

        // For start 20 and pageSize 20 the query string is "?start=20&pageSize=20".
        String url = "http://203.0.113.10:7070/BusTrackerServer/AndroidVideoNews?start=" + String.valueOf(this.start) + "&pageSize=" + String.valueOf(this.pageSize);

        try {
            Log.d(VideoNewsActivity.TAG, url);
            // The body is stored before the post, so the posted runnable reads this response.
            activity.responseBody = HttpUtils.get(url, new HashMap());
            activity.handler.post(activity.refreshRunnable);
        } catch (IOException e) {
            activity.handler.post(new LoadRetryTask(this));
        } catch (Exception e) {
            // Other failures are only logged; nothing is posted, so the wait view stays as it was.
            Log.e(VideoNewsActivity.TAG, e.getMessage(), e);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
