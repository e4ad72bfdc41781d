/*
 * On click, asks the operate activity to show its managed dialog with id 0 through
 * Activity.showDialog.
 */
package com.soldania.bstracker.history;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    ShowDialogClickListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDialog(0);
    }
}
