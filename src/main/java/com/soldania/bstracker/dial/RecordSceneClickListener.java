/*
 * Opens RecordTrackerActivity when the record-scene button is tapped, passing the emergency
 * tracker string resource under the "ProblemType" extra.
 */
package com.soldania.bstracker.dial;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.R;
import com.soldania.bstracker.input.RecordTrackerActivity;

class RecordSceneClickListener implements View.OnClickListener {
    private final QuickDialActivity activity;

    RecordSceneClickListener(QuickDialActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RecordTrackerActivity.class)
								   .putExtra("ProblemType", activity.getResources().getString(R.string.emergenceyTracker)));
	}
}
