/*
 * Fetches one page of text news over HTTP on a background thread. On success it stores the body in
 * the activity's responseBody and posts its refresh runnable; on an IOException it posts a timeout
 * notice.
 */
package com.soldania.bstracker.newsboard;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import unnamed.HttpUtils;

class TextNewsFetchThread extends Thread {

    final TextNewsActivity activity;
    final int start;
    final int pageSize;

    TextNewsFetchThread(TextNewsActivity activity, int start, int pageSize) {
        this.activity = activity;
        this.start = start;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        // start is the offset and pageSize is the count; for example, start 20 with pageSize 20
        // adds start=20&pageSize=20 to the query.
        String requestUrl = "http://203.0.113.4:7070/BusTrackerServer/AndroidTextNews?start=" + String.valueOf(start) + "&pageSize=" + String.valueOf(pageSize);
        try {
            Log.d("TextNews", requestUrl);
            // The body is assigned before the post so the refresh runnable reads this response
            // when it runs on the handler's thread.
            activity.responseBody = HttpUtils.get(requestUrl, new HashMap());
            activity.handler.post(activity.refreshRunnable);
        } catch (IOException ex) {
            activity.handler.post(new FetchTimeoutRetryRunnable(this));
        } catch (Exception ex) {
            Log.e("TextNews", ex.getMessage(), ex);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
