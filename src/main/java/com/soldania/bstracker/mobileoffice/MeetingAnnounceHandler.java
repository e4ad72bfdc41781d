/*
 * Drives the meeting announcement list of MeetingAnnounceActivity by message code. 136 reloads
 * from the first page and 137 requests the next page from loadedCount. 146 hands the loaded
 * response to parseListResponse, 145 shows the error dialog and 147 shows the no-data view. Each
 * of the last three first removes dialog 144.
 */
package com.soldania.bstracker.mobileoffice;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import unnamed.StorageUtils;

class MeetingAnnounceHandler extends Handler {
    final MeetingAnnounceActivity activity;

    MeetingAnnounceHandler(MeetingAnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 136: {
                Log.d(MeetingAnnounceActivity.TAG, "请求第一页");
                // Users for whom isAuthorizedUser is false get the no-data view and no request;
                // without a network connection dialog 146 is shown and the list is left as it is.
                if (!StorageUtils.isAuthorizedUser(activity)) {
                    activity.removeDialog(144);
                    activity.noDataView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else if (!StorageUtils.isNetworkConnected(activity.getBaseContext()))
                    activity.showDialog(146);
                else {
                    activity.showDialog(144);
                    // Resetting items and the counters first means the request starts at offset 0
                    // and the list starts empty.
                    activity.items.clear();
                    activity.loadedCount = 0;
                    activity.total = 0;

                    activity.startLoadPage(0, 10);
                    activity.listView.setSelection(0);
                }
            }
                break;

            case 137: {
                Log.d(MeetingAnnounceActivity.TAG, "请求下一页");
                activity.startLoadPage(activity.loadedCount, 10);

            }
                break;

            case 146:
                activity.removeDialog(144);
                activity.parseListResponse(activity.listResponse);
                break;

            case 145:
                activity.removeDialog(144);
                activity.showDialog(145);
                break;

            case 147:
                activity.removeDialog(144);
                activity.noDataView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                break;
        }

    }
}
