/*
 * Applies the progress messages from AudioProgressThread to the owning view's bar, on the
 * handler's own thread.
 */
package com.soldania.bstracker.component;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AudioProgressHandler extends Handler {

	final AudioPlayerView audioView;
	
	AudioProgressHandler(AudioPlayerView audioView){
		super();
		this.audioView = audioView;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		// Message 0 adds one 200 ms tick, matching the thread's sleep interval; message 1 hides
		// the bar and sets it back to zero.
		switch (msg.what) {
		case 0: // advance progress
			audioView.progressBar.incrementProgressBy(200);
			break;
		case 1: // playback finished
			audioView.progressBar.setVisibility(View.GONE);
			audioView.progressBar.setProgress(0);			
			break;
		default:
			break;
		}
	}	
	
}
