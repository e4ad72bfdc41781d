/*
 * Fetches one page of the to-do list in the background. It builds the report query from offset and
 * page size, stores the raw response on the activity and posts its refresh task to the UI thread.
 */
package com.soldania.bstracker.tracker;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import unnamed.QueryParams;
import unnamed.HttpUtils;
import unnamed.StorageUtils;

/**
 * 获取待办列表页线程。
 * */
class TodoFetchThread extends Thread {

    private static final String logTag = "TrackerList";

    final TodoTrackerActivity activity;
    final int offset;
    final int pageSize;

    TodoFetchThread(TodoTrackerActivity activity, int offset, int pageSize) {

        this.activity = activity;
        this.offset = offset;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {

        String urltext = StorageUtils.buildLoginUrl(activity.getBaseContext());
        HashMap<String, String> headers = new HashMap<>();
        QueryParams params = new QueryParams();
        // offset is sent as the start parameter and pageSize as the limit.
        params.setStart(String.valueOf(offset));
        params.setMethod("Report");
        params.setModule("Report");
        params.setLimit(String.valueOf(pageSize));
        params.setId("61");
        params.setException("false");
        // The query string is appended directly to the login URL built from storage; with offset
        // 20 and pageSize 10 it asks for start 20 and limit 10 under report id 61.
        urltext += params.buildQueryString();
        try {
            Log.d(logTag, urltext);
            // responseText is written before refreshTask is posted, so the UI-thread append reads
            // this page.
            activity.responseText = HttpUtils.get(urltext, headers);
            activity.uiHandler.post(activity.refreshTask);
        } catch (IOException e) {
            // An IOException shows the retry view through FetchTimeoutRetryRunnable; other
            // exceptions are only logged, so the list gets no update and no retry prompt.
            activity.uiHandler.post(new FetchTimeoutRetryRunnable(this));
        } catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        } finally {
            Thread.currentThread().interrupt();
        }
    }

}
