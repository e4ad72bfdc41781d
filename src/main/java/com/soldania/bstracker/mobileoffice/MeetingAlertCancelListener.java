/*
 * Dismisses an alert dialog by cancelling it when its button is pressed; the held activity is not
 * used.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.DialogInterface;

class MeetingAlertCancelListener implements DialogInterface.OnClickListener {
    final MeetingAnnounceActivity activity;

    MeetingAlertCancelListener(MeetingAnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
