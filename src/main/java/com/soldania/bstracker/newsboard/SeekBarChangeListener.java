/*
 * Turns user drags on the player's seek bar into seeks and updates the played-time text to match.
 */
package com.soldania.bstracker.newsboard;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final MediaPlayerActivity activity;

    SeekBarChangeListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
            // Programmatic setProgress calls from MediaPlayerHandler arrive with fromUser false,
            // so polling never feeds back into seekTo.
            if (fromUser) // 用户手动设置的进度
            {
                activity.mediaPlayer.seekTo(progress);
                activity.currentTimeText.setText(activity.formatTime(progress));
            }
        }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
