/*
 * Asks the activity to send message 132 on click; VideoNewsHandler treats that code as a full
 * reload of the first page.
 */
package com.soldania.bstracker.newsboard;

import android.view.View;

class VideoNewsRefreshClickListener implements View.OnClickListener {

    final VideoNewsActivity activity;

    VideoNewsRefreshClickListener(VideoNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendMessage(132);
    }
}
