/*
 * Dialog button listener that cancels the dialog it belongs to when pressed, holding a reference
 * to the report activity.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final YyrbActivity activity;
	
	CancelDialogListener(YyrbActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
