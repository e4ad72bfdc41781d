/*
 * Resets the player when playback ends. It seeks to 1 ms, moves the seek bar to match, pauses,
 * shows the play image and sets the elapsed-time text to 00:00.
 */
package com.soldania.bstracker.newsboard;

import android.media.MediaPlayer;

import com.soldania.bstracker.R;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaPlayerActivity activity;

    PlayerCompletionListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.mediaPlayer.seekTo(1);
        activity.seekBar.setProgress(1);
        activity.mediaPlayer.pause();
        activity.playButton.setImageResource(R.drawable.media_controller_play_btn);
        activity.currentTimeText.setText("00:00");
    }
}
