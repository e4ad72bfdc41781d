/*
 * Runs the player screen's UI updates from messages. Message 144 shows the network error dialog,
 * building it once and keeping it on the activity. Message 145 refreshes the played-time text and
 * the seek bar from the player's current position.
 */
package com.soldania.bstracker.newsboard;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.soldania.bstracker.R;

class MediaPlayerHandler extends Handler {

    final MediaPlayerActivity activity;

    MediaPlayerHandler(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {

            case 144:

                if (activity.errorDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.media_network_error)
                            .setPositiveButton(
                                    R.string.button_confirm,
                                    new ErrorDialogListener(this));
                    activity.errorDialog = builder.create();
                }
                activity.errorDialog.show();

                break;

            case 145:

                // A tick after the player is released clears keepPolling and updates nothing.
                if (activity.mediaPlayer == null) {
                    activity.keepPolling = false;
                    return;
                }

                // While paused no update is made; the seek bar progress is in milliseconds, the
                // unit SeekBarChangeListener hands back to seekTo.
                if (activity.mediaPlayer.isPlaying()) {

                    int position = activity.mediaPlayer.getCurrentPosition();

                    activity.currentTimeText.setText(activity.formatTime(position));
                    activity.seekBar.setProgress(position);
                }

                break;
        }
    }
}
