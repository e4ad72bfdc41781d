/*
 * Negative-button handler for the quit confirmation dialog: it cancels the activity's quitDialog
 * and leaves the record screen open.
 */
package com.soldania.bstracker.input;

import android.content.DialogInterface;

class CancelQuitListener implements DialogInterface.OnClickListener {
    final RecordTrackerActivity activity;

    CancelQuitListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	activity.quitDialog.cancel();
    }
}
