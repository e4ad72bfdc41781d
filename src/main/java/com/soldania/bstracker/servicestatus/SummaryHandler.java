/*
 * Maps message codes to summary screen steps: 144 starts loadSummary, 145 from LineStateThread
 * after a reply parses it with parseSummary, and 146 after a failed request re-enables the
 * buttons.
 */
package com.soldania.bstracker.servicestatus;

import android.os.Handler;
import android.os.Message;

/**
 * 服务信息 - 线路总览 - 活动的消息处理类
 *
 */
class SummaryHandler extends Handler {
    final ServiceLineItemSummaryActivity activity;

    SummaryHandler(ServiceLineItemSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 144:
                activity.loadSummary();
                break;
            case 145:
                activity.parseSummary();
                break;
            case 146:
                activity.setButtonsEnabled(true);
                break;
        }
    }
}
