/*
 * Reloads the meeting list from its first page by posting message 136 to the activity's handler
 * when tapped.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class MeetingRefreshClickListener implements View.OnClickListener {
    final MeetingAnnounceActivity activity;

    MeetingRefreshClickListener(MeetingAnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendMessageWhat(activity.handler, 136);
    }
}
