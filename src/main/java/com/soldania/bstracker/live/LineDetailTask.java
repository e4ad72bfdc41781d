/*
 * Worker thread that fetches live detail for one line. The body is written to the activity's
 * pendingText, and then LineDetailSuccess is posted to refreshHandler, which reads it back. An
 * IOException posts LiveTimeoutRunnable instead, and other exceptions are only logged.
 */
package com.soldania.bstracker.live;

import android.util.Log;

import java.io.IOException;

import unnamed.HttpUtils;
import unnamed.QueryParams;

class LineDetailTask extends Thread {
    LineDetailTask(OperateLiveActivity activity, String lineCode) {
        this.activity = activity;
        this.lineCode = lineCode;
    }

    @Override
    public void run() {
        try {
            QueryParams params = new QueryParams();
            params.setAction("LineDetail");
            params.put("LineCode", this.lineCode);

            String urlString = "http://203.0.113.4:7070/BusTrackerServer/AskForLineInfo?a" + params.buildQueryString();

            // The store has to come before the post, because the posted runnable gets the body
            // only through this field.
            activity.pendingText = HttpUtils.get(urlString, null);
            activity.refreshHandler.post(new LineDetailSuccess(this));
        } catch (IOException ex) {
            activity.refreshHandler.post(new LiveTimeoutRunnable(this));
        } catch (Exception ex) {
            Log.e(OperateLiveActivity.TAG, ex.getMessage(), ex);
        } finally {
            currentThread().interrupt();
        }
    }

    final String lineCode;
    final OperateLiveActivity activity;
}
