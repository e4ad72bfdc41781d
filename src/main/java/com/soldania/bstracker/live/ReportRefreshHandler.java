/*
 * Handler for the daily report screen that turns messages 136 and 137 into a report request for
 * the activity's current lineCode and reportDate. Message 137 only adds a log line before falling
 * into the same request, other message codes start nothing here, and super still runs the normal
 * dispatch for every message.
 */
package com.soldania.bstracker.live;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ReportRefreshHandler extends Handler {
    final OperateLineDateReportActivity activity;
    ReportRefreshHandler(OperateLineDateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what){
            case 137:
                Log.d(OperateLineDateReportActivity.TAG, "刷新内容");
                // a refresh falls through to a new report request
            case 136:
                Log.d(OperateLineDateReportActivity.TAG, "请求线路日报");
                activity.requestReport(activity.lineCode, activity.reportDate);
                break;
        }
        super.dispatchMessage(msg);
    }
}
