/*
 * Closes the daily report screen. The report activity attaches this to the navigation bar's left
 * button, which shows the back icon.
 */
package com.soldania.bstracker.live;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final OperateLineDateReportActivity activity;

    FinishClickListener(OperateLineDateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
