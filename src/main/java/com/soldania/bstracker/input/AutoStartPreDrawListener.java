/*
 * Starts the activity's loading animation just before each draw pass if it is not already running,
 * and returns true so that every draw goes ahead.
 */
package com.soldania.bstracker.input;

import android.view.ViewTreeObserver;

class AutoStartPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final RecordTrackerActivity activity;

    AutoStartPreDrawListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if(!activity.loadAnimation.isRunning()) {
            activity.loadAnimation.start();
        }
        return true;
    }
}
