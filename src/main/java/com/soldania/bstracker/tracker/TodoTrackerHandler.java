package com.soldania.bstracker.tracker;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.soldania.bstracker.R;

import unnamed.StorageUtils;

class TodoTrackerHandler extends Handler {

	final TodoTrackerActivity activity;

	TodoTrackerHandler(TodoTrackerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {

		switch (msg.what) {
		case 132:

			Log.d("TrackerList", "刷新LIST");
			// falls through: a reload starts again from the first page
		case 128:
			Log.d("TrackerList", "请求第一页");

			// Without a network the items and counters stay as they were and only a message is
			// shown.
			if (StorageUtils.isNetworkConnected(activity.getBaseContext())) {

				activity.showWaiting();
				this.activity.items.clear();
				activity.loadedCount = 0;
				activity.totalCount = 0;
				activity.loadTrackers(activity.loadedCount, 5);
				activity.trackerList.setSelection(0);
			}else {
				activity.showInfoFromResource(R.string.text_network_not_avaiable);
			}			
			break;
		case 129:
			Log.d("TrackerList", "请求下一页");
			// t keeps the count from before the request: with 10 rows loaded, the call asks for
			// offset 10 and selects position 11.
			int t = activity.loadedCount;
			activity.loadTrackers(activity.loadedCount, 5);
			activity.trackerList.setSelection(t + 1);
			break;
		case 130:
			Log.d("TrackerList", "请求查询");
			// Restarts at offset 0, so the items and counters are cleared first.
			this.activity.items.clear();
			activity.loadedCount = 0;
			activity.totalCount = 0;
			activity.loadTrackers(0, 5);
			break;
		}

		super.dispatchMessage(msg);
	}
}
