/*
 * Runnable posted by scrollToBottom that scrolls the record list's ScrollView to its last row once
 * layout has run.
 */
package com.soldania.bstracker.input;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final RecordTrackerActivity activity;

    ScrollToBottomTask(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	activity.descScroll.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
