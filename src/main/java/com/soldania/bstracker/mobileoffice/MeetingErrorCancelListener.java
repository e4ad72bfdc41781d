/*
 * Button handler for the meeting announcement screen's error dialog; tapping any button wired to
 * it closes the dialog and does nothing more.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;

class MeetingErrorCancelListener implements DialogInterface.OnClickListener {
    final MeetingAnnounceActivity activity;

    MeetingErrorCancelListener(MeetingAnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike dismiss, cancel also fires any OnCancelListener set on the dialog.
        dialog.cancel();
    }
}
