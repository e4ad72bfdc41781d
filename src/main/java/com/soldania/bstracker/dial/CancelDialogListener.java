/*
 * Handles the Cancel button of the call-center confirm dialog by closing the dialog without
 * placing a call.
 */
package com.soldania.bstracker.dial;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final CallCenterClickListener parent;

    CancelDialogListener(CallCenterClickListener parent) {
        this.parent = parent;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
