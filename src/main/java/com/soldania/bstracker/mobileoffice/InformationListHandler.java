/*
 * Runs on the list activity's handler and turns message codes into UI changes. It covers download
 * progress (116 start, 113 progress, 114 done), paging (136 first page, 137 next page), the list
 * result (146), errors (145) and the no-data view (147). It reads and writes the activity's fields
 * directly, so the activity must set fileSize, downloadedSize and listResponse before sending the
 * matching code.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import unnamed.StorageUtils;

class InformationListHandler extends Handler {
  final InformationListActivity activity;

  InformationListHandler(InformationListActivity activity) {
    this.activity = activity;
  };

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 116:
      // The downloading flag is set before the dialog check, so it holds even when no progress
      // dialog exists.
      this.activity.downloading = true;
      if (this.activity.progressDialog != null) {
        this.activity.progressDialog.setProgress(0);
        // Maximum is the file size; the positive button stays disabled until message 114.
        this.activity.progressDialog.setMax(this.activity.fileSize);
        this.activity.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setEnabled(false);
      }
      break;
    case 113:
      if (this.activity.progressDialog != null) {
        // Progress comes from downloadedSize on the activity, not from the message, so each 113
        // shows the latest stored count.
        this.activity.progressDialog.setProgress(this.activity.downloadedSize);
      }
      break;
    case 114:
      this.activity.downloading = false;
      if (this.activity.progressDialog != null) {
        this.activity.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setEnabled(true);
      }
      break;
    case 137:
      Log.d(InformationListActivity.TAG, "请求下一页");
      // The next page starts at the count already loaded and asks for 10 items; with 20 loaded, it
      // requests from offset 20.
      this.activity.startLoadPage(this.activity.loadedCount, 10);
      break;
    case 136:
      Log.d(InformationListActivity.TAG, "请求第一页");
      // An unauthorised user gets the empty view and no request is made; without a network, dialog
      // 146 is shown instead of loading.
      if (!StorageUtils.isAuthorizedUser(this.activity)) {
        this.activity.removeDialog(144);
        this.activity.noDataView.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.GONE);
      } else if (!StorageUtils.isNetworkConnected(this.activity.getBaseContext())) {
        this.activity.showDialog(146);
      } else {
        this.activity.showDialog(144);
        // Clearing items and resetting loadedCount and total before the request starts the list
        // over, so paging restarts from offset 0.
        this.activity.items.clear();
        this.activity.loadedCount = 0;
        this.activity.total = 0;
        this.activity.startLoadPage(0, 10);
        this.activity.listView.setSelection(0);
      }
      break;
    case 146:
      this.activity.removeDialog(144);
      // The loading dialog 144 is removed before parsing, so it closes even if parsing fails.
      this.activity.parseListResponse(this.activity.listResponse);
      break;
    case 145:
      this.activity.removeDialog(144);
      // On error, the loading dialog is replaced by dialog 145 and any open download progress
      // dialog is cancelled.
      this.activity.showDialog(145);
      if (this.activity.progressDialog != null) {
        this.activity.progressDialog.cancel();
      }
      break;
    case 147:
      this.activity.removeDialog(144);
      this.activity.noDataView.setVisibility(View.VISIBLE);
      this.activity.listView.setVisibility(View.GONE);
      break;
    default:
      break;
    }
  }
}
