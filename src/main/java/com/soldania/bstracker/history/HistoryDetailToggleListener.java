/*
 * Drives play and stop of recordings on HistoryTrackerDetailView through the screen's player and
 * playingView fields. HistoryDetailCompletionListener clears the same playingView field.
 */
package com.soldania.bstracker.history;

import android.util.Log;
import android.view.View;

import com.soldania.bstracker.component.AudioPlayerView;

/**
 * Plays or stops one recording on the detail screen. playingView holds the single view currently
 * tied to the shared player.
 */
class HistoryDetailToggleListener implements View.OnClickListener {
    final HistoryTrackerDetailView detailView;

    HistoryDetailToggleListener(HistoryTrackerDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        try {
            AudioPlayerView recordView = (AudioPlayerView) v;
            // A playerState of 0 stops this view and clears playingView; any other value starts
            // playback of this view.
            if (recordView.playerState == 0) {
                recordView.stop(this.detailView.player);
                this.detailView.playingView = null;
            } else {
                // Stopping the earlier view first keeps only one view tied to the shared player.
                if (this.detailView.playingView != null) {
                    this.detailView.playingView.stop(this.detailView.player);
                }

                this.detailView.playingView = recordView;
                recordView.play(this.detailView.player);

            }
        } catch (Exception e) {
            Log.e("HistoryProblem", e.getMessage(), e);
        }
    }
}
