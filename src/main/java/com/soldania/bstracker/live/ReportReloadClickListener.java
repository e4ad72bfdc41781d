/*
 * Retry button on the daily report wait view. It sends message 137, which ReportRefreshHandler
 * logs and then handles as an ordinary report request.
 */
package com.soldania.bstracker.live;

import android.view.View;

class ReportReloadClickListener implements View.OnClickListener {
    final OperateLineDateReportActivity activity;

    ReportReloadClickListener(OperateLineDateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchMessageWhat(activity.refreshHandler, 137);
    }
}
