/*
 * Handles the video news list's message codes the same way as the text list. Codes 132 and 128
 * clear state and load offset 0 with 20 items when online, 129 appends from loadedCount, 130
 * reloads offset 0, and 133 shows the timeout message.
 */
package com.soldania.bstracker.newsboard;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.soldania.bstracker.R;

import unnamed.StorageUtils;

class VideoNewsHandler extends Handler {

    final VideoNewsActivity activity;

    VideoNewsHandler(VideoNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 132:
                Log.d(VideoNewsActivity.TAG, "刷新LIST");
                // falls through: a refresh reloads the first page
            case 128:
                Log.d(VideoNewsActivity.TAG, "请求第一页");
                // When offline, the list and counters are left as they are and only the
                // network-unavailable message is shown.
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
                Log.d(VideoNewsActivity.TAG, "请求下一页");
                // Saved before loadPage so the selection is based on the count from before the
                // request. With 20 rows loaded, it requests offset 20 and selects position 21.
                int oldLoadedCount = activity.loadedCount;
                activity.loadPage(activity.loadedCount, 20);
                activity.newsList.setSelection(oldLoadedCount + 1);
                break;
            case 130:
                Log.d(VideoNewsActivity.TAG, "请求查询");
                activity.loadPage(0, 20);
                break;
            case 133:
                Log.d(VideoNewsActivity.TAG, "请求失败");
                activity.showMessageById(R.string.text_tracker_request_timeout);
                break;

        }

        // Calling super lets posted Runnables run and lets handleMessage see every message,
        // including codes not matched above.
        super.dispatchMessage(msg);
    }
}
