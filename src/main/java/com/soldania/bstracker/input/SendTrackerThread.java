/*
 * Worker thread that runs the record screen's submitTracker away from the caller's thread. It then
 * passes the result, with the given handler, to postResult, so the reply is delivered through that
 * handler.
 */
package com.soldania.bstracker.input;

import android.os.Handler;

class SendTrackerThread extends Thread {
    final RecordTrackerActivity activity;
    Handler handler;
    SendTrackerThread(RecordTrackerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
    @Override
    public void run() {
        try {
            // Submits the tracker items on this worker thread and posts the result through
            // handler.
            activity.postResult(activity.submitTracker(), handler);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
