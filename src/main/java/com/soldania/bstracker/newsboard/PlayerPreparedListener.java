/*
 * Once the player is prepared, records its start position and duration and sizes the seek bar and
 * both time labels from them. It then starts playback, followed by the activity's progress timer.
 */
package com.soldania.bstracker.newsboard;

import android.media.MediaPlayer;

/**
 * Starts playback once prepared, even before the surface exists; surfaceCreated attaches it later.
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPlayerActivity activity;

    PlayerPreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
            activity.startPosition = mp.getCurrentPosition();
            activity.duration = mp.getDuration();
            // The seek bar maximum is the duration in milliseconds, so progress uses the same
            // units as player positions. For a 90000 ms clip, the bar runs from 0 to 90000.
            activity.seekBar.setMax(activity.duration);
            activity.totalTimeText.setText(activity.formatTime(activity.duration));
            activity.currentTimeText.setText(activity.formatTime(activity.startPosition));
            mp.start();

            activity.startProgressTimer();
    }
}
