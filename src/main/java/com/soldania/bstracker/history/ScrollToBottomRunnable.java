/*
 * Scrolls the operate activity's scrollView to the end of its content. fullScroll with FOCUS_DOWN
 * also moves focus toward the bottom.
 */
package com.soldania.bstracker.history;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
    final HistoryTrackerOperateActivity activity;

    ScrollToBottomRunnable(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
