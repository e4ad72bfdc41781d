/*
 * Dialog button listener for the line detail screen that cancels the dialog it belongs to when
 * pressed.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;

class LineDetailCancelListener implements DialogInterface.OnClickListener {
	
	final YyrbLineDetailActivity activity;
	
	LineDetailCancelListener(YyrbLineDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		
	}

}
