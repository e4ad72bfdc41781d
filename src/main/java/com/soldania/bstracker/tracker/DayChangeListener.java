/*
 * Stores the checked day button as dayIndex 0 to 3 on the list activity, then sends message 128
 * through the activity.
 */
package com.soldania.bstracker.tracker;

import android.widget.RadioGroup;

import com.soldania.bstracker.R;

class DayChangeListener implements RadioGroup.OnCheckedChangeListener {

	final TrackerListActivity activity;

	DayChangeListener(TrackerListActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// An id outside the four buttons leaves dayIndex unchanged, but 128 is still sent.
		switch (checkedId) {
		case R.id.radio0:
			activity.dayIndex = 0;
			break;
		case R.id.radio1:
			activity.dayIndex = 1;
			break;
		case R.id.radio2:
			activity.dayIndex = 2;
			break;
		case R.id.radio3:
			activity.dayIndex = 3;
			break;
		}
		
		activity.sendMessage(128);
	}
}
