/*
 * Refresh icon on the daily report screen. It sends message 136 so that ReportRefreshHandler
 * requests the report again for the current line and date.
 */
package com.soldania.bstracker.live;

import android.view.View;

class ReportRefreshClickListener implements View.OnClickListener {
    final OperateLineDateReportActivity activity;

    ReportRefreshClickListener(OperateLineDateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchMessageWhat(activity.refreshHandler, 136);
    }
}
