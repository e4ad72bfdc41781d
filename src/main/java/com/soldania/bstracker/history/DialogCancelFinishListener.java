/*
 * Dialog button handler that cancels the dialog it belongs to. When it was built with finish set
 * to true, it then also finishes the operate activity.
 */
package com.soldania.bstracker.history;

import android.content.DialogInterface;

class DialogCancelFinishListener implements DialogInterface.OnClickListener {
    final HistoryTrackerOperateActivity activity;
    final boolean finishOnCancel;

    DialogCancelFinishListener(
            HistoryTrackerOperateActivity activity, boolean finish) {
        this.activity = activity;
        this.finishOnCancel = finish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (this.finishOnCancel) {
            this.activity.finish();
        }
    }
}
