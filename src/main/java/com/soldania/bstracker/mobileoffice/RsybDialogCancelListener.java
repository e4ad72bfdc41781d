/*
 * Dialog button listener that cancels its dialog and nothing else; its activity field is unused
 * here.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;

class RsybDialogCancelListener implements DialogInterface.OnClickListener {
	final RsybActivity activity;
	
	RsybDialogCancelListener(RsybActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
	}
	
}
