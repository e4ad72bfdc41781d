/*
 * Toggles playback for a tapped voice item through the record screen's one shared MediaPlayer.
 * State 0 on the view stops it; any other state first stops the item that was playing, so only one
 * item plays at a time.
 */
package com.soldania.bstracker.input;

import android.util.Log;
import android.view.View;

import com.soldania.bstracker.component.AudioPlayerView;

class VoicePlayClickListener implements View.OnClickListener {
    final RecordTrackerActivity activity;

    VoicePlayClickListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// Errors, including a tap on a view that is not an AudioPlayerView, are only logged.
    	try{
		    AudioPlayerView player = (AudioPlayerView)v;
		    if(player.playerState == 0){
			   player.stop(activity.mediaPlayer);
        	   activity.playingView=null;
		    }else{
        	   if(activity.playingView!=null){
        		   activity.playingView.stop(activity.mediaPlayer);
        	   }
        	   activity.playingView = player;
    	       player.play(activity.mediaPlayer);
		    }
	    }catch(Exception ex){
	    	Log.e("Record",ex.getMessage(), ex);
	    }
    }
}
