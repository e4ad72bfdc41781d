/*
 * When the operate screen's media player finishes, resets the selected voice view and clears
 * selectedVoiceView. A later toggle then starts fresh instead of stopping a finished view.
 */
package com.soldania.bstracker.history;

import android.media.MediaPlayer;

class RecordCompletionListener implements MediaPlayer.OnCompletionListener {
    final HistoryTrackerOperateActivity activity;

    RecordCompletionListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.activity.selectedVoiceView != null)
            this.activity.selectedVoiceView.stop(mp);
        this.activity.selectedVoiceView = null;
    }
}
