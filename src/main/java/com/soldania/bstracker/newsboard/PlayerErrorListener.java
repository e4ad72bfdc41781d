/*
 * Logs the MediaPlayer error code and returns false. Returning false tells MediaPlayer the error
 * was not handled, so it goes on to call its completion listener.
 */
package com.soldania.bstracker.newsboard;

import android.media.MediaPlayer;
import android.util.Log;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final MediaPlayerActivity activity;

    PlayerErrorListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(MediaPlayerActivity.TAG, "media player error code = [ " + what + "]");
        return false;
    }
}
