/*
 * Fetches one page of news for the activity's infoType on a background thread and stores the
 * result in activity.listResponse before posting 146 to the activity's handler; if the call
 * throws, it logs the error and posts 145 instead.
 */
package com.soldania.bstracker.mobileoffice;

import android.util.Log;

import unnamed.MeetingNewsApi;

class ListLoadThread extends Thread {
    final InformationListActivity activity;
    final int pageIndex, pageSize;

    ListLoadThread(InformationListActivity activity, int pageIndex, int pageSize) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        try {
            MeetingNewsApi api = new MeetingNewsApi();
            activity.listResponse = api.listNews(activity.infoType, pageIndex, pageSize);
            activity.sendMessageWhat(activity.handler, 146);
        } catch (Exception e) {
            Log.e(InformationListActivity.TAG, e.getLocalizedMessage(), e);
            activity.sendMessageWhat(activity.handler, 145);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
