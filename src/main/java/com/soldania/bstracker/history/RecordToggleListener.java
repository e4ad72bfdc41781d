/*
 * Plays or stops one voice recording on HistoryTrackerOperateActivity, keeping the one playing
 * AudioPlayerView in selectedVoiceView. RecordCompletionListener clears that field again.
 */
package com.soldania.bstracker.history;

import android.util.Log;
import android.view.View;

import com.soldania.bstracker.component.AudioPlayerView;

/**
 * Same play/stop toggle as on the detail screen, using this activity's mediaPlayer and
 * selectedVoiceView.
 */
class RecordToggleListener implements View.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    RecordToggleListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            AudioPlayerView recordView = (AudioPlayerView) v;
            // A playerState of 0 stops this view and drops the selection; any other value makes
            // this view the selection and plays it.
            if (recordView.playerState == 0) {
                recordView.stop(this.activity.mediaPlayer);
                this.activity.selectedVoiceView = null;
            } else {
                // The previous view is reset before this one takes over mediaPlayer.
                if (this.activity.selectedVoiceView != null) {
                    this.activity.selectedVoiceView.stop(this.activity.mediaPlayer);
                }

                this.activity.selectedVoiceView = recordView;
                recordView.play(this.activity.mediaPlayer);

            }
        } catch (Exception e) {
            Log.e("HistoryTracker", e.getMessage(), e);
        }
    }
}
