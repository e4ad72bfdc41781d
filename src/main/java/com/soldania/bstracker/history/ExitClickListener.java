/*
 * Tap listener that passes the click to the history operate screen's exitActivity, which decides
 * what leaving means.
 */
package com.soldania.bstracker.history;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    ExitClickListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitActivity();
    }
}
