/*
 * Closes a result dialog and also finishes the record screen when the listener was built with
 * finishOnClose true. With false, the screen stays open.
 */
package com.soldania.bstracker.input;

import android.content.DialogInterface;

class ResultDialogListener implements DialogInterface.OnClickListener {
    final RecordTrackerActivity activity;
    final boolean finishOnClose;

    ResultDialogListener(RecordTrackerActivity activity, boolean finishOnClose) {
        this.activity = activity;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
         dialog.cancel();
         if(finishOnClose){
        	 activity.finish();
         }
    }
}
