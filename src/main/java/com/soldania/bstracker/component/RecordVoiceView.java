/*
 * Recording screen: each onResume builds a MediaRecorder that records the microphone to a new
 * timestamped .3gp file in the voice directory, and onPause releases it. The finish and cancel
 * buttons get RecordConfirmListener and DeleteClickListener, each built with this activity.
 */
package com.soldania.bstracker.component;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;

import unnamed.StorageUtils;

public class RecordVoiceView extends BaseActivity {

	Button finishButton;

	Button cancelButton;

	MediaRecorder recorder;

	String outputFile;

	View.OnClickListener finishClickListener = new RecordConfirmListener(this);

	View.OnClickListener cancelClickListener = new DeleteClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_voice_dialog);

		finishButton = (Button) findViewById(R.id.btnRecordVoiceFinish);
		cancelButton = (Button) findViewById(R.id.btnRecordVoiceCancel);

		finishButton.setOnClickListener(finishClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
		setTitle(R.string.text_please_talk);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing on pause frees the microphone; the next onResume starts a fresh recording in a
		// new file.
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			recorder = new MediaRecorder();

			// MediaRecorder needs this order: source, format, encoder, output file, prepare,
			// start; calling these out of order throws an IllegalStateException.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

			outputFile = StorageUtils.getVoiceDir()
					+ StorageUtils.getCompactTimestamp() + ".3gp";
			recorder.setOutputFile(outputFile);
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// Failures are logged and the recorder released, so finish does nothing. The screen
			// stays open without recording.
			Log.e("RecordVoice", e.getMessage(), e);
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
		}
	}
}
