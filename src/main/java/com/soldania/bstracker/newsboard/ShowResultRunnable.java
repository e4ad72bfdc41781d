/*
 * Runs on the activity's handler and parses the activity's stored responseBody on that handler's
 * thread.
 */
package com.soldania.bstracker.newsboard;

class ShowResultRunnable implements Runnable {

    final TextNewsActivity activity;

    ShowResultRunnable(TextNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.parseResponse(activity.responseBody);
    }
}
