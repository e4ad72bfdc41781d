/*
 * Cancels the dialog whose button was pressed and nothing more; the activity field is unused.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;

class TodoDialogCancelListener implements DialogInterface.OnClickListener {
	final TodoWorkActivity activity;
	
	TodoDialogCancelListener(TodoWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
	}
	
}
