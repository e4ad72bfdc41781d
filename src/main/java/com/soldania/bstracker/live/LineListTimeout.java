/*
 * Runs on refreshHandler after LineListTask's request throws an IOException. It shows the
 * request-timeout text through waitView and listView in place of the list.
 */
package com.soldania.bstracker.live;

import android.util.Log;

import com.soldania.bstracker.R;

class LineListTimeout implements Runnable {
    LineListTimeout(LineListTask task) { this.task = task; }

    @Override
    public void run() {
        Log.d(OperateLineListActivity.TAG, "查询线路情况信息超时");
        task.activity.showInfoActionRes(task.activity.waitView, task.activity.listView, R.string.text_tracker_request_timeout);
    }

    final LineListTask task;
}
