/*
 * Runs on the handler's thread and turns codes posted by listeners and worker threads into changes
 * on the meeting detail screen. 148 checks the network and starts loading, 146 shows the fetched
 * detail, and 145 reports an error. 116, 113 and 114 drive the download progress dialog. Each case
 * reads fields that a worker thread wrote into the activity before posting.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import unnamed.StorageUtils;

class MeetingDetailHandler extends Handler {
	final MeetingDetailActivity activity;
	
	MeetingDetailHandler(MeetingDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 148: {
                //-------无网络时提示，否则显示载入对话框并请求数据
                if (!StorageUtils.isNetworkConnected(activity.getBaseContext())) {
                    // Without a network only dialog 146 is shown, and loadDetail is not called.
                    activity.showDialog(146);
                    break;
                }
                activity.showDialog(144);
                activity.loadDetail();
                break;
            }
            case 146: {
                activity.removeDialog(144);
                activity.showDetail(activity.detailJson);
                break;
            }
            case 145: {
                activity.removeDialog(144);
                // A failed fetch or download both end here, so any open download dialog is
                // cancelled along with the loading dialog.
                activity.showDialog(145);
                if (activity.downloadDialog != null) {
                    activity.downloadDialog.cancel();
                }
                break;
            }
            case 116: {
                activity.downloading = true;
                if (activity.downloadDialog != null) {
                    activity.downloadDialog.setProgress(0);
                    activity.downloadDialog.setMax(activity.fileSize);
                    // The positive button stays disabled during the download; case 114 enables it
                    // again.
                    activity.downloadDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
                break;
            }
            case 113: {
                if (activity.downloadDialog != null) {
                    // downloadedSize holds the number of bytes written so far.
                    activity.downloadDialog.setProgress(activity.downloadedSize);
                }
                break;
            }
            case 114: {
                activity.downloading = false;
                if (activity.downloadDialog != null) {
                    activity.downloadDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
                break;
            }
            default:
                break;
        }
    }
    
}
