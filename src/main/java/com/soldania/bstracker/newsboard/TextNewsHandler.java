/*
 * Drives the text news list from message codes. Codes 132 and 128 reset the list and load the
 * first page when online, 129 loads the next page, 130 reloads from offset 0, and 133 shows a
 * timeout message.
 */
package com.soldania.bstracker.newsboard;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.soldania.bstracker.R;

import unnamed.StorageUtils;

class TextNewsHandler extends Handler {

    final TextNewsActivity activity;

    TextNewsHandler(TextNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 132:
                Log.d("TextNews", "刷新LIST");
                // falls through: a refresh reloads the first page
            case 128:
                Log.d("TextNews", "请求第一页");
                // With no connection nothing is cleared, so the current rows stay and only a
                // network message is shown.
                if (StorageUtils.isNetworkConnected(activity.getBaseContext())) {
                    activity.showWaitView();
                    activity.items.clear();
                    activity.loadedCount = 0;
                    activity.totalCount = 0;
                    activity.loadPage(0, 20);
                    activity.newsList.setSelection(0);
                } else {
                    activity.showMessageResource(R.string.text_network_not_avaiable);
                }
                break;

            case 129:
                Log.d("TextNews", "请求下一页");
                // Captured before loadPage so the selection uses the count from before this
                // request. With 40 rows loaded, it requests offset 40 and selects row 41.
                int oldLoadedCount = activity.loadedCount;
                activity.loadPage(activity.loadedCount, 20);
                activity.newsList.setSelection(oldLoadedCount + 1);
                break;
            case 130:
                Log.d("TextNews", "请求查询");
                activity.loadPage(0, 20);
                break;
            case 133:
                Log.d("TextNews", "请求失败");
                activity.showMessageById(R.string.text_tracker_request_timeout);
                break;

        }

        // Runnables posted to this handler reach their callback only through this super call,
        // which also passes every message on to handleMessage.
        super.dispatchMessage(msg);
    }
}
