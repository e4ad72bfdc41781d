/*
 * Builds its children in code as a vertical stack: time text, then remark text, then an image row,
 * with 5-pixel padding.
 */
package com.soldania.bstracker.tracker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One row of the detail screen's history table: who did what when, the comments, the photos. */
class TrackerHistoryOptView extends LinearLayout {

	TextView timeText;
	TextView remarkText;
	LinearLayout imageLayout;

	TrackerHistoryOptView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(5, 5, 5, 5);
		timeText = new TextView(context);
		remarkText = new TextView(context);
		// LinearLayout defaults to horizontal, so images added here sit side by side.
		imageLayout = new LinearLayout(context);
		addView(timeText);
		addView(remarkText);
		addView(imageLayout);
	}
}
