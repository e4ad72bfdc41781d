/*
 * Toggles playback on click, pausing a playing player or starting a paused one. It swaps the
 * button image so the button shows the action the next tap will take.
 */
package com.soldania.bstracker.newsboard;

import android.view.View;

import com.soldania.bstracker.R;

class PlayPauseClickListener implements View.OnClickListener {

    final MediaPlayerActivity activity;

    PlayPauseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.playButton.setImageResource(R.drawable.media_controller_play_btn);
        } else {
            activity.mediaPlayer.start();
            activity.playButton.setImageResource(R.drawable.media_controller_pause_btn);
        }

    }
}
