/*
 * Loads a tracker's detail off the UI thread and reports back to uiHandler. The three loads fill
 * the activity's response fields, then message 153 asks DetailHandler to bind them, while any
 * failure sends 152 for the timeout error.
 */
package com.soldania.bstracker.tracker;

import android.os.Message;
import android.util.Log;

import java.io.IOException;

class DetailLoadThread extends Thread {

    final TrackerDetailView detailView;

    DetailLoadThread(TrackerDetailView detailView) {

        this.detailView = detailView;
    }

    @Override
    public void run() {

        try {
            detailView.loadBasicInfo(detailView.trackerId);
            detailView.loadProcessHistory(detailView.trackerId);
            detailView.loadAvailableOperations(detailView.trackerId);
            // A load that leaves its response null counts as a failure, so the UI binds only when
            // all three responses exist.
            if (detailView.basicInfoResponse == null || detailView.processHistoryResponse == null
                    || detailView.availableOperationsResponse == null) {
                throw new IOException("no response");
            }

            Message message = Message.obtain();
            message.what = 153;
            detailView.uiHandler.sendMessage(message);
        } catch (Exception e) {
            Log.e("TrackerDetailView", e.getMessage(), e);
            // Every exception, not only I/O, ends in code 152.
            detailView.sendMessageWhat(detailView.uiHandler, 152);
        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
