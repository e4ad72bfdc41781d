/*
 * Handles the Confirm button of the call-center dialog: it closes the dialog, then starts an
 * ACTION_CALL intent for the number captured at construction, through the parent listener's
 * activity.
 */
package com.soldania.bstracker.dial;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ConfirmCallListener implements DialogInterface.OnClickListener {
    final CallCenterClickListener parent;
    final String phoneNumber;

    ConfirmCallListener(
            CallCenterClickListener parent,
            String phoneNumber) {
        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		parent.activity.startActivity(intent);
	}
}
