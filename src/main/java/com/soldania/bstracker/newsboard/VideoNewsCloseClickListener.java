/*
 * Finishes the video news activity when its close view is clicked, ending that screen.
 */
package com.soldania.bstracker.newsboard;

import android.view.View;

class VideoNewsCloseClickListener implements View.OnClickListener {

    final VideoNewsActivity activity;

    VideoNewsCloseClickListener(VideoNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
