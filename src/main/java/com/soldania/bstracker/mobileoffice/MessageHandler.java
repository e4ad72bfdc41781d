/*
 * Drives the line detail screen's states on the main thread. Message 144 shows dialog 144 and
 * starts loading, 145 replaces that dialog with dialog 145, 146 shows the refreshed grid, and 147
 * shows the no-data text. Other codes are ignored.
 */
package com.soldania.bstracker.mobileoffice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MessageHandler extends Handler {
	
	final YyrbLineDetailActivity activity;
	
	MessageHandler(YyrbLineDetailActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 144:
			activity.showDialog(144);
			activity.loadDetail(activity.companyName, activity.queryDate);
			break;

		case 145:
			activity.removeDialog(144);
			activity.showDialog(145);
			break;

		case 146:
			activity.removeDialog(144);
			
			activity.gridData.setVisibility(View.VISIBLE);
			activity.noDataText.setVisibility(View.GONE);
			activity.gridAdapter.notifyDataSetChanged();
			
			break;

		case 147:
			activity.removeDialog(144);

			activity.noDataText.setVisibility(View.VISIBLE);
			activity.gridData.setVisibility(View.GONE);
			break;
		}
	}

}
