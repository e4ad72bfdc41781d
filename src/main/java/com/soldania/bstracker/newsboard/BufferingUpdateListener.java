/*
 * Reports MediaPlayer buffering progress on the player screen: it shows a waiting notice and the
 * percentage, then hides the loading layout once buffering reaches 100.
 */
package com.soldania.bstracker.newsboard;

import android.media.MediaPlayer;
import android.view.View;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final MediaPlayerActivity activity;

    BufferingUpdateListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (activity.bufferPercentText != null) {
            activity.bufferPercentText.setText("视频缓冲中,请稍候");
        }
        if (activity.loadingText != null) {
            activity.loadingText.setText(percent + " %");
        }
        // At 100 the loading overlay is removed and the notice is cleared. Smaller values, such as
        // 45, only update the text to "45 %".
        if (percent >= 100) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.bufferPercentText.setText("");
        }
    }
}
