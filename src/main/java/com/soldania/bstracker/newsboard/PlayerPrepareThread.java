/*
 * Sets the player's data source to the given URL and runs the blocking prepare() on this thread
 * instead of the caller's. An IOException is reported by sending message 144 to the activity's
 * handler; other exceptions are only logged.
 */
package com.soldania.bstracker.newsboard;

import android.util.Log;

import java.io.IOException;

class PlayerPrepareThread extends Thread {

    final MediaPlayerActivity activity;
    final String url;

    PlayerPrepareThread(MediaPlayerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            activity.mediaPlayer.setDataSource(url);
            activity.mediaPlayer.prepare();
        } catch (IOException ex) {
            activity.sendMessageWhat(activity.handler, 144);
        } catch (Exception ex) {
            Log.e(MediaPlayerActivity.TAG, ex.getLocalizedMessage(), ex);
        }
    }
}
