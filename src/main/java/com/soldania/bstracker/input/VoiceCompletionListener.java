/*
 * When playback finishes, stops the view that was playing, if any, and clears the record screen's
 * playingView so that no item is marked as playing.
 */
package com.soldania.bstracker.input;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final RecordTrackerActivity activity;

    VoiceCompletionListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(activity.playingView!=null){
        	activity.playingView.stop(mp);
     	 }
        activity.playingView = null;
    }
}
