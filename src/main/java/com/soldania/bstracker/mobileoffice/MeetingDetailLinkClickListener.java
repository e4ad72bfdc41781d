/*
 * On a tap on a meeting attachment link, shows the download dialog, calls openFile with an empty
 * path, then downloads the link joined to a fixed server prefix. downloadDialog must already
 * exist.
 */
package com.soldania.bstracker.mobileoffice;

import android.util.Log;
import android.view.View;

class MeetingDetailLinkClickListener implements View.OnClickListener{
	final MeetingDetailActivity activity;
	final String url;
	
	MeetingDetailLinkClickListener(MeetingDetailActivity activity,String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Log.d(MeetingDetailActivity.TAG, url);
		activity.downloadDialog.show();
		//-----------打开相关的文件
		activity.openFile("");
		//-----------下载文件
		activity.downloadFile("http://203.0.113.1:7070" + url);
	}
	
}
