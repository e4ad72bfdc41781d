/*
 * Fetches one page of meetings on a background thread through MeetingNewsApi.listMeetings and
 * reports back through the activity's handler, in the same way ListLoadThread does for news.
 */
package com.soldania.bstracker.mobileoffice;

import android.util.Log;

import unnamed.MeetingNewsApi;

class MeetingLoadThread extends Thread {
    final MeetingAnnounceActivity activity;
    final int pageIndex, pageSize;

    MeetingLoadThread(MeetingAnnounceActivity activity, int pageIndex, int pageSize) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        // Any Exception, including one thrown while creating the api object, is logged and posted
        // as 145.
        try {
            MeetingNewsApi api = new MeetingNewsApi();
            // listResponse is set before 146 is posted, since the handler parses it from there.
            // Failures post 145.
            activity.listResponse = api.listMeetings(pageIndex, pageSize);
            activity.sendMessageWhat(activity.handler, 146);
        } catch (Exception e) {
            Log.e(MeetingAnnounceActivity.TAG, e.getLocalizedMessage(), e);
            activity.sendMessageWhat(activity.handler, 145);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
