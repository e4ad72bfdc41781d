package com.soldania.bstracker.history;

import android.media.MediaPlayer;

/**
 * Clears the link when playback ends, so a later click does not stop a finished view.
 */
class RecordCompletionListener implements MediaPlayer.OnCompletionListener {
    final HistoryTrackerOperateActivity activity;

    RecordCompletionListener(HistoryTrackerOperateActivity tracker_operate) {
        this.activity = tracker_operate;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.activity.linkView != null)
            this.activity.linkView.stop(mp);
        this.activity.linkView = null;
    }
}
