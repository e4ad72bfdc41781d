/*
 * Runs on refreshHandler when LineDateReportTask's request throws an IOException. It shows the
 * request-timeout text through waitView and contentLayout in place of report content.
 */
package com.soldania.bstracker.live;

import android.util.Log;

import com.soldania.bstracker.R;

class LineDateReportTimeout implements Runnable {
    LineDateReportTimeout(LineDateReportTask task) { this.task = task; }

    @Override
    public void run() {
        Log.d(OperateLineDateReportActivity.TAG, "查询线路情况信息超时");
        task.activity.showInfoActionRes(task.activity.waitView, task.activity.contentLayout, R.string.text_tracker_request_timeout);
    }

    final LineDateReportTask task;
}
