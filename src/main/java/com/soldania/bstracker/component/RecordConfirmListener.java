/*
 * Finishes a recording: stops and releases the owner's recorder, then returns the output file path
 * as "voice_file_path" with RESULT_OK.
 */
package com.soldania.bstracker.component;

import android.app.Activity;
import android.view.View;

class RecordConfirmListener implements View.OnClickListener {
	final RecordVoiceView owner;

	RecordConfirmListener(RecordVoiceView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.recorder != null) {
			this.owner.recorder.stop();
			this.owner.recorder.release();
			// Nulling the field makes a repeated click do nothing.
			this.owner.recorder = null;
			
			this.owner.getIntent().putExtra("voice_file_path", this.owner.outputFile);
			this.owner.setResult(Activity.RESULT_OK, this.owner.getIntent());
			this.owner.finish();
		}

	}
	
}
