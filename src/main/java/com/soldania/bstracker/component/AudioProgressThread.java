/*
 * A background ticker that posts a 0 message for every 200 ms of playback and a 1 message once the
 * clip's length is reached.
 */
package com.soldania.bstracker.component;

import android.os.Message;
import android.util.Log;

class AudioProgressThread extends Thread {
	
	final AudioPlayerView audioView;
	
	AudioProgressThread(AudioPlayerView audioView){
		super();
		this.audioView = audioView;		
	}
	
	@Override
	public void run() {
		try {
			int progress = 0;
			
			while (true) {
				sleep(200L);
				progress += 200;
				// For a 1000 ms clip, the ticks at 200, 400, 600 and 800 send four advances and
				// the tick at 1000 ends the loop. A length of 0 ends the loop at the first tick.
				if (progress >= this.audioView.durationMs) {
					break;
				}
				// 0: advance the progress bar
				Message msg = new Message();
				msg.what = 0;				
				this.audioView.progressHandler.sendMessage(msg);
			}
			// 1: playback finished
			Message msg = new Message();
			msg.what = 1;			
			this.audioView.progressHandler.sendMessage(msg);
		} catch (InterruptedException e) {
			Log.e("TrackerAudioView", e.getLocalizedMessage(), e);
		}
		
	}

}
