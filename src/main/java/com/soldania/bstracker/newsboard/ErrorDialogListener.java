/*
 * Confirm-button handler of the playback error dialog. It tears the player screen down the same
 * way its back key does: it stops and releases the player, dismisses the controller popup and
 * finishes the activity.
 */
package com.soldania.bstracker.newsboard;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {

    final MediaPlayerHandler handler;

    ErrorDialogListener(MediaPlayerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        if (handler.activity.mediaPlayer != null) {
            handler.activity.mediaPlayer.stop();
            handler.activity.mediaPlayer.release();
            // Clearing the field lets onDestroy skip a second stop and release.
            handler.activity.mediaPlayer = null;
        }

        if (handler.activity.controller != null) {
            handler.activity.controller.dismiss();
        }

        handler.activity.finish();
    }
}
