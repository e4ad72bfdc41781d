/*
 * Handles live-screen messages. 137 is logged and then falls through to 136, and both call
 * loadLive for the activity's lineCode.
 */
package com.soldania.bstracker.live;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class LiveHandler extends Handler {
    LiveHandler(OperateLiveActivity activity) { this.activity = activity; }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 137:
                Log.d(OperateLiveActivity.TAG, "刷新内容");
                // falls through: a reload requests the live data again
            case 136:
                Log.d(OperateLiveActivity.TAG, "请求线路实况");
                activity.loadLive(activity.lineCode);
                break;
        }

        // super.dispatchMessage runs the runnables given to post, so it must run after the switch.
        super.dispatchMessage(msg);
    }

    final OperateLiveActivity activity;
}
