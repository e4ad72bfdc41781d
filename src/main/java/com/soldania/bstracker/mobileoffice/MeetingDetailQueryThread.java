/*
 * Fetches the detail JSON for activity.id on a worker thread and stores it in activity.detailJson;
 * success posts 146, and any exception is logged and posts 145.
 */
package com.soldania.bstracker.mobileoffice;

import android.util.Log;

import unnamed.MeetingNewsApi;

/**
 * 功  能：通过线程来请求服务器取相关数据
*/
class MeetingDetailQueryThread extends Thread {
    final MeetingDetailActivity activity;

    MeetingDetailQueryThread(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MeetingNewsApi api;

        try {
            //---------通过API请求getMeetingDetail()方法
            api = new MeetingNewsApi();
            // detailJson is assigned before 146 is sent, because the handler passes it to
            // showDetail when that message arrives.
            activity.detailJson = api.getMeetingDetail(activity.id);
            //-----------向MeetingDetailHandler发送消息146
            //--------此时MeetingDetailHandler就回调MeetingDetailActivity的showDetail()方法
            activity.sendMessageWhat(activity.handler, 146);
        } catch (Exception ex) {
            Log.e(MeetingDetailActivity.TAG, ex.getLocalizedMessage(), ex);
            activity.sendMessageWhat(activity.handler, 145);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
