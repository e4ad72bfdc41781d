/*
 * Retries loading a meeting detail by posting message 148 to the detail activity's handler when
 * the view is tapped.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class MeetingDetailRetryClickListener implements View.OnClickListener {
    final MeetingDetailActivity activity;

    MeetingDetailRetryClickListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendMessageWhat(activity.handler, 148);
    }
}
