/*
 * Drives the to-do list screen on the handler's thread. Listeners and worker threads post codes,
 * and each code decides whether to reload, fetch another page, or show an error, the list or the
 * empty state. Paging state is kept in the activity's items, loadedCount and totalCount.
 */
package com.soldania.bstracker.mobileoffice;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import unnamed.StorageUtils;

class TodoWorkHandler extends Handler {
	final TodoWorkActivity activity;
	
	TodoWorkHandler(TodoWorkActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {

        // 136 reloads page one, 137 appends the next page, 145 shows the error, 146 shows the list,
        // and 147 shows the empty state.
        switch (msg.what) {
            case 136: {
            	Log.d(activity.TAG, "请求第一页");
            	//是否授权用户
            	if(!StorageUtils.isAuthorizedUser(activity)){
                    activity.removeDialog(144);
                    activity.noDataText.setVisibility(View.VISIBLE);
                    activity.workList.setVisibility(View.GONE);
                    break;
            	}else if(!StorageUtils.isNetworkConnected(activity.getBaseContext())){
                    activity.showDialog(146);
            		break;
            	}
                activity.showDialog(144);
                // A reload clears items and resets both counters before requesting from 0 with
                // size 10, then scrolls to the top.
                activity.items.clear();
                activity.loadedCount = 0;
                activity.totalCount = 0;
                activity.loadPage(0, 10);
                activity.workList.setSelection(0);
                break;
            }
            case 137: {
            	Log.d(activity.TAG, "请求下一页");
                // Where a reload passes 0, the next page passes loadedCount and keeps the size of
                // 10.
                activity.loadPage(activity.loadedCount, 10);
                break;
            }
            case 145: {
                activity.removeDialog(144);
                activity.showDialog(145);
                break;
            }
            case 146: {
            	activity.removeDialog(144);
            	activity.showList(activity.listResponse);
                break;
            }
            case 147: {
                activity.removeDialog(144);
                activity.noDataText.setVisibility(View.VISIBLE);
                activity.workList.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
