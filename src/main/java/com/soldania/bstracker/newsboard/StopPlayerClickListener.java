/*
 * On click, stops and releases the player, hides the controller, then finishes the activity.
 */
package com.soldania.bstracker.newsboard;

import android.view.View;

class StopPlayerClickListener implements View.OnClickListener {

    final MediaPlayerActivity activity;

    StopPlayerClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            // Clearing the field after release lets the null check above skip a second stop on a
            // player that has already been released.
            activity.mediaPlayer = null;
        }
        if (activity.controller != null) {
            activity.controller.hide();
        }
        activity.finish();
    }
}
