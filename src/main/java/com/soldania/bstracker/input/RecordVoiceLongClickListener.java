/*
 * Long-press handler that opens the voice recording screen for a result under request 151.
 * Returning true marks the long press as consumed, so no ordinary click follows it.
 */
package com.soldania.bstracker.input;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.component.RecordVoiceView;

class RecordVoiceLongClickListener implements View.OnLongClickListener {
    final RecordTrackerActivity activity;

    RecordVoiceLongClickListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onLongClick(View v) {
		// 按住录音

		Intent voiceIntent = new Intent(activity, RecordVoiceView.class);

		activity.startActivityForResult(voiceIntent, 151);
		return true;
	}

}
