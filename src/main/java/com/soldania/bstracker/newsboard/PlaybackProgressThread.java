/*
 * A background ticker that, while the activity's keepPolling flag is set, sleeps about a second
 * and then sends message 145 to the activity's handler.
 */
package com.soldania.bstracker.newsboard;

import android.util.Log;

class PlaybackProgressThread extends Thread {

    final MediaPlayerActivity activity;

    PlaybackProgressThread(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.keepPolling) {
            try {
                Thread.sleep(1000);
            } catch (Exception ex) {
                Log.e(MediaPlayerActivity.TAG, ex.getLocalizedMessage(), ex);
            }
            activity.sendMessageWhat(activity.handler, 145);
        }
    }
}
