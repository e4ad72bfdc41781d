/*
 * On message code 152, reloads the unuploaded trackers into the view's trackerList and tells the
 * adapter to redraw. Messages with other codes pass through unchanged.
 */
package com.soldania.bstracker.history;

import android.os.Handler;
import android.os.Message;

class NotUploadHandler extends Handler {
    final NotUploadView view;

    NotUploadHandler(NotUploadView view) {
        this.view = view;
    }

    public void dispatchMessage(Message msg) {
        switch(msg.what){
            case 152:
                this.view.trackerList = this.view.loadUnuploadedTrackers();
                this.view.adapter.notifyDataSetChanged();
                break;
        }
        // The superclass call still runs for every message, so normal callback and handleMessage
        // dispatch keeps working.
        super.dispatchMessage(msg);
    }
}
