/*
 * Turns integer message codes into UI work on ServiceLineListActivity, reading and touching its
 * fields directly, so every case runs on the thread whose looper this handler is bound to.
 */
package com.soldania.bstracker.servicestatus;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

class ServiceLineListHandler extends Handler{

	final ServiceLineListActivity activity;
	
	ServiceLineListHandler(ServiceLineListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Re-runs the activity's line filter with an empty first argument and the activity's
		// current company name and line keyword.
		case 144:
			this.activity.filterLines("",this.activity.companyName,this.activity.lineKeyword); //初始化数据
			break;

		case 146:
			// 17: loading dialog
			this.activity.removeDialog(17);
			this.activity.companyAdapter.notifyDataSetChanged();
			break;

		case 145:
			// 17: loading dialog, 18: network error dialog
			this.activity.removeDialog(17);
			this.activity.showDialog(18);
			break;

		case 147:
			// Stamps the current time. For example, 14:07:09 on the 5th of March renders as 3月5日
			// 14:07:09.
			CharSequence textDate = DateFormat.format("M月d日 kk:mm:ss", System.currentTimeMillis());
			this.activity.dateText.setText(textDate);
			break;
		}
	}
}
