/*
 * When the detail screen's player finishes, resets the view that was playing and clears
 * playingView. The next toggle therefore does not try to stop an already finished view.
 */
package com.soldania.bstracker.history;

import android.media.MediaPlayer;

class HistoryDetailCompletionListener implements MediaPlayer.OnCompletionListener {
    final HistoryTrackerDetailView detailView;

    HistoryDetailCompletionListener(HistoryTrackerDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.detailView.playingView != null)
            this.detailView.playingView.stop(mp);
        this.detailView.playingView = null;
    }
}
