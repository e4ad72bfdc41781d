/*
 * Caches the id, title and creation-time TextViews of a meeting row for reuse by
 * MeetingAnnounceAdapter.
 */
package com.soldania.bstracker.mobileoffice;

import android.widget.TextView;

class MeetingViewHolder {
    TextView idText, titleText, createTimeText;
    final MeetingAnnounceActivity activity;

    MeetingViewHolder(MeetingAnnounceActivity activity) {
        this.activity = activity;
    }
}
