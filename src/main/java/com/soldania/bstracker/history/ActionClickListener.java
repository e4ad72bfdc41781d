package com.soldania.bstracker.history;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    ActionClickListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitActivity();
    }
}
