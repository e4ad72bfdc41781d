/*
 * Back button handler for the line summary screen; each click finishes the
 * ServiceLineItemSummaryActivity held by this listener.
 */
package com.soldania.bstracker.servicestatus;

import android.view.View;

/**
 * 服务信息 - 线路总览 - 返回按钮绑定单击事件
 *
 */
class SummaryBackClickListener implements View.OnClickListener {
    final ServiceLineItemSummaryActivity activity;

    SummaryBackClickListener(ServiceLineItemSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
