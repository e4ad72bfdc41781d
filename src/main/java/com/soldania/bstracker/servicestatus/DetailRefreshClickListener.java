/*
 * Refresh button handler that sends code 144 to the detail handler, which shows the loading dialog
 * and asks the activity to reload the line.
 */
package com.soldania.bstracker.servicestatus;

import android.view.View;

/**
 * 服务信息 - 线路详情 - 刷新按钮绑定单击事件
 *
 */
class DetailRefreshClickListener implements View.OnClickListener {
    final ServiceLineDetailActivity activity;

    DetailRefreshClickListener(ServiceLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendMessageWhat(activity.handler, 144);
    }
}
