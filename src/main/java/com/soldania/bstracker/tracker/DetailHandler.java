/*
 * Routes the detail loader's messages on the UI thread: code 153 posts a DetailRefreshRunnable
 * that binds the loaded data, and code 152 shows the request-timeout error.
 */
package com.soldania.bstracker.tracker;

import android.os.Handler;
import android.os.Message;

import com.soldania.bstracker.R;

class DetailHandler extends Handler {

    final TrackerDetailView detailView;

    DetailHandler(TrackerDetailView detailView) {

        this.detailView = detailView;
    }

    @Override
    public void dispatchMessage(Message msg) {

        switch (msg.what) {
            case 153:
                post(new DetailRefreshRunnable(this));
                break;
            case 152:
                detailView.showWaitError(R.string.text_tracker_request_timeout);
                break;
        }
        // Other codes get no special handling, and every message still goes through the normal
        // Handler dispatch.
        super.dispatchMessage(msg);
    }
}
