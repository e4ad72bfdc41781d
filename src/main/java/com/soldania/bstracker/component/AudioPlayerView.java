/*
 * A voice-clip widget that reads the clip's length once and shows it in seconds. play and stop
 * drive a MediaPlayer that the caller supplies, and a progress bar tracks playback. Each play
 * starts an AudioProgressThread that posts tick messages to progressHandler, which moves the bar
 * on the thread that built the view. stop interrupts that thread and resets the bar itself.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import unnamed.StorageUtils;

public class AudioPlayerView extends RelativeLayout implements Identifiable {
	
	/**
	 * Holds the last value passed to setPlayerIcon, PLAY or STOP, even a value the switch does not
	 * know.
	 */
	public int playerState = STOP;
	public static final int PLAY = 0;
	public static final int STOP = 1;
	private ImageView playerIcon;
	ProgressBar progressBar;
	private TextView lengthText;
	/**
	 * The handler is created during construction, so its messages run on the thread that built the
	 * view.
	 */
	Handler progressHandler = new AudioProgressHandler(this);
	private String audioPath;
	/**
	 * Creation time in milliseconds (see CreationTime) followed by a random UUID.
	 */
	private String uniqueId = CreationTime.next() + UUID.randomUUID().toString();
	/**
	 * The clip length read in the constructor, or 0 when the file was missing. It is also the
	 * progress bar's maximum and the point where the progress thread stops.
	 */
	int durationMs;
	AudioProgressThread progressThread;
	
	public AudioPlayerView(Context context, String audioPath) {
		super(context);
		this.audioPath = audioPath;	
		// When the file is absent, nothing is inflated and the widget fields stay null. play, stop
		// and setPlayerIcon therefore need the file to have existed at this point.
		if(!StorageUtils.fileExists(this.audioPath)){
			return;
		}
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.audio_view, this);
		this.playerIcon = (ImageView) findViewById(R.id.audio_player_view_icon);
		this.progressBar = (ProgressBar) findViewById(R.id.audio_player_view_progress_bar);
		
		// A second player is opened only to read the duration and is released at once, so the clip
		// is not held open.
		MediaPlayer player = MediaPlayer.create(context, Uri.parse(this.audioPath));
		this.durationMs = player.getDuration();
		player.release();
		
		this.lengthText = (TextView) findViewById(R.id.audio_player_view_length);
		this.lengthText.setGravity(Gravity.CENTER);
		// Converts milliseconds to seconds at one decimal, rounding half up: 12345 becomes "12.3"
		// and 12350 becomes "12.4". A space and a closing quote mark follow it.
		String duration = new BigDecimal(this.durationMs).divide(new BigDecimal("1000"), 1, RoundingMode.HALF_UP)
				.toString();
		this.lengthText.setText(new StringBuilder(duration).append(" ").append("”").toString());
		this.progressBar.setProgress(0);
		this.progressBar.setMax(this.durationMs);
		this.progressBar.setVisibility(View.GONE);
		this.setLongClickable(true);
	}

	public void play(MediaPlayer player){
		if(player != null){
			try {
				if(this.getAudioPath() != null){
					this.setPlayerIcon(AudioPlayerView.PLAY);
					this.progressBar.setVisibility(View.VISIBLE);
					// reset comes first so that a player used for another clip can accept a new
					// data source. prepare is synchronous and has to finish before start.
					player.reset();
					player.setDataSource(this.audioPath);
					player.prepare();
					player.start();
					progressThread = new AudioProgressThread(this);
					progressThread.start();
				}else{
					throw new Exception("unavaliable audio source.");
				}
			} catch (Throwable e) {
				// Checked exceptions from setDataSource and prepare, and the exception for a null
				// path, leave here as unchecked throws.
				throw rethrow(e);
			}
		}
		
	}
	/**
	 * Stops the clip and the progress thread started by play.
	 */
	public void stop(MediaPlayer player){
		if(player != null){
			if(progressThread != null){
				// The interrupt breaks the thread's sleep, so it exits without sending its finish
				// message; the lines below reset the bar instead.
				progressThread.interrupt();
			}
			this.setPlayerIcon(AudioPlayerView.STOP);
			player.stop();			
			progressBar.setProgress(0);
			progressBar.setVisibility(View.GONE);		
		}
		
	}
	
	public String getAudioPath() {
		return audioPath;
	}

	@Override
	public String getUniqueId() {
		return uniqueId;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public void setPlayerIcon(int type){
		playerState = type;
		switch(type){
		case PLAY:
			playerIcon.setImageResource(R.drawable.audio_player_s);
			break;
		case STOP:
			playerIcon.setImageResource(R.drawable.audio_player_p);
			break;
		default:
			break;
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
