/*
 * Handles a tap on the call-center button. It reads the keyword stored in DialContactStore as the
 * phone number and, when that is non-empty, shows a dialog whose buttons either cancel or place
 * the call.
 */
package com.soldania.bstracker.dial;

import android.app.AlertDialog;
import android.view.View;

import com.soldania.bstracker.R;

class CallCenterClickListener implements View.OnClickListener {
    final QuickDialActivity activity;

    CallCenterClickListener(QuickDialActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		String phoneNumber = DialContactStore.getKeyword();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// A tap does nothing while no number is stored, because the store starts with an empty
		// string and its setter ignores null.
		if (phoneNumber != null && phoneNumber.length() > 0) {
			builder.setMessage(R.string.text_confirm_quick_dial_center)
					.setNegativeButton(R.string.text_button_cancel, new CancelDialogListener(this))
					.setPositiveButton(R.string.text_button_confirm,
									   new ConfirmCallListener(this, phoneNumber))
					.create().show();
		}
	}
}
