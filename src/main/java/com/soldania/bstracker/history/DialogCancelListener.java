/*
 * Dialog button handler that cancels the activity's confirmDialog field rather than the dialog
 * passed in, so confirmDialog must be set before any click.
 */
package com.soldania.bstracker.history;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    DialogCancelListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmDialog.cancel();
    }
}
