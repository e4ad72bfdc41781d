/*
 * Runs the line list's requests on the handler's thread, chosen by message what. A full request
 * resets the list and counters and fetches the first page of 10. A next-page request fetches 10
 * more starting at loadedCount.
 */
package com.soldania.bstracker.live;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.soldania.bstracker.R;

import unnamed.StorageUtils;

class LineListHandler extends Handler {
    LineListHandler(OperateLineListActivity activity) { this.activity = activity; }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 137:
                Log.d(OperateLineListActivity.TAG, "刷新LIST");
                // falls through: a reload requests the list again
            case 136:
                Log.d(OperateLineListActivity.TAG, "请求线路列表");
                // Without a connection the list is left as it is and the network-unavailable
                // message is shown.
                if (StorageUtils.isNetworkConnected(activity.getBaseContext())) {
                    activity.showProgress(activity.waitView, activity.listView);
                    activity.lines.clear();
                    activity.loadedCount = 0;
                    activity.totalCount = 0;
                    activity.fetchPage(0, 10);
                    activity.listView.setSelection(0);
                } else activity.showInfoMessageRes(activity.waitView, activity.listView, R.string.text_network_not_avaiable);

                break;
            case 144:
                Log.d(OperateLineListActivity.TAG, "请求下一页");
                // With 20 rows loaded, this requests from offset 20 and selects row 21.
                int index = activity.loadedCount;

                activity.fetchPage(activity.loadedCount, 10);
                activity.listView.setSelection(index + 1);

                break;
        }

        // Runnables passed to post arrive here as messages with a callback. super.dispatchMessage
        // is what runs them, so this call must stay.
        super.dispatchMessage(msg);
    }

    final OperateLineListActivity activity;
}
