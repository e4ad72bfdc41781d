/*
 * Discards a recording: deletes the owner's output file if it exists, then closes the owner with a
 * cancelled result.
 */
package com.soldania.bstracker.component;

import android.app.Activity;
import android.view.View;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {

	final RecordVoiceView owner;

	DeleteClickListener(RecordVoiceView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final File audioFile = new File(this.owner.outputFile);
		if (audioFile != null && audioFile.exists()) {
			audioFile.delete();
		}

		this.owner.setResult(Activity.RESULT_CANCELED);
		this.owner.finish();

	}

}
