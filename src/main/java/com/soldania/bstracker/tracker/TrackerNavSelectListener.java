/*
 * Stores the spinner position in activity.filterMode and posts 128 to reload from the first page.
 * Spinners also report their initial selection, so this also triggers the first load.
 */
package com.soldania.bstracker.tracker;

import android.view.View;
import android.widget.AdapterView;

/** Status spinner of the list screen: picks the status row of the report table and reloads. */
class TrackerNavSelectListener implements AdapterView.OnItemSelectedListener {

	final TrackerListActivity activity;

	TrackerNavSelectListener(TrackerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.filterMode = position;
		activity.sendMessage(128);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
