/*
 * Background thread that calls the activity's saveTracker and hands its result, together with the
 * given handler, to sendResult.
 */
package com.soldania.bstracker.history;

import android.os.Handler;

class UploadThread extends Thread {
    final HistoryTrackerOperateActivity activity;

    Handler handler;

    UploadThread(HistoryTrackerOperateActivity activity, Handler uploadResultHandler)
    {
        this.activity=activity;
        this.handler=uploadResultHandler;
    }
    @Override
    public void run() {
        try {
            // saveTracker completes before sendResult starts, since Java evaluates the arguments
            // first.
            activity.sendResult(activity.saveTracker(), this.handler);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
