/*
 * Worker thread that fetches one page of the line list, given as a start offset and a limit. The
 * body goes into the activity's pendingText, and then LineListSuccess is posted to refreshHandler.
 * An IOException posts LineListTimeout, and any other exception is only logged.
 */
package com.soldania.bstracker.live;

import android.util.Log;

import java.io.IOException;

import unnamed.HttpUtils;
import unnamed.QueryParams;

class LineListTask extends Thread {
    LineListTask(OperateLineListActivity activity, int start, int limit) {
        this.activity = activity;
        this.start = start;
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            QueryParams params = new QueryParams();
            params.setAction("LineList");
            // Both numbers are sent as decimal strings, so start 20 and limit 10 become Start=20
            // and Limit=10.
            params.put("Start", String.valueOf(this.start));
            params.put("Limit", String.valueOf(this.limit));

            String urlString = "http://203.0.113.4:7070/BusTrackerServer/AskForLineInfo?a" + params.buildQueryString();

            activity.pendingText = HttpUtils.get(urlString, null);
            activity.refreshHandler.post(new LineListSuccess(this));
        } catch (IOException ex) {
            activity.refreshHandler.post(new LineListTimeout(this));
        } catch (Exception ex) {
            Log.e(OperateLineListActivity.TAG, ex.getMessage(), ex);
        } finally {
            currentThread().interrupt();
        }
    }

    final int start;
    final int limit;
    final OperateLineListActivity activity;
}
