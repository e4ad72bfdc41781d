package com.soldania.bstracker.history;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    ActionClickListener(HistoryTrackerOperateActivity tracker_operate) {
        this.activity = tracker_operate;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitActivity();
    }
}
