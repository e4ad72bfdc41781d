/*
 * Dialog button listener that only cancels its own dialog; the stored activity is not used by the
 * click.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;

class MeetingDetailCancelListener implements android.content.DialogInterface.OnClickListener {
	final MeetingDetailActivity activity;
	
	MeetingDetailCancelListener(MeetingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
	}
	
}
