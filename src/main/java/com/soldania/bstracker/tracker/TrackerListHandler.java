/*
 * Drives the list screen's paging on the handler's thread. Messages 128, 130 and 132 reset the
 * list and request the first five items, 129 requests the next five from loadedCount, and 133
 * shows a retry message. All handling happens in dispatchMessage before super, so a handleMessage
 * would still run afterwards.
 */
package com.soldania.bstracker.tracker;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.soldania.bstracker.R;

import unnamed.StorageUtils;

class TrackerListHandler extends Handler {

	final TrackerListActivity activity;

	TrackerListHandler(TrackerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {

		switch (msg.what) {
		case 132:
			Log.d("TrackerList", "刷新LIST");
			// falls through: a reload starts again from the first page
		case 130:
		case 128:
			Log.d("TrackerList", "请求第一页");
			// Without a network the old items stay and only a message is shown.
			if (StorageUtils.isNetworkConnected(activity.getBaseContext())) {
				activity.showWaitFrame();
				activity.trackerItems.clear();
				activity.adapter.notifyDataSetChanged();
				activity.loadedCount = 0;
				activity.totalCount = 0;
				activity.loadPage(0, 5);
				activity.trackerList.setSelection(0);
			} else {
				activity.showMessageRes(R.string.text_network_not_avaiable);
			}
			break;
		case 129:
			Log.d("TrackerList", "请求下一页");
			// loadedCount is saved first. For example, with 5 items loaded this requests items
			// from offset 5 and selects position 6.
			int t = activity.loadedCount;
			activity.loadPage(activity.loadedCount, 5);
			activity.trackerList.setSelection(t + 1);
			break;
		case 133:
			activity.showRetryRes(R.string.text_tracker_request_timeout);
			break;
		}

		super.dispatchMessage(msg);
	}
}
