/*
 * Sends message 136 to the activity's refreshHandler; LiveHandler answers it by calling loadLive
 * for the line again.
 */
package com.soldania.bstracker.live;

import android.view.View;

class LiveRefreshListener implements View.OnClickListener {
    LiveRefreshListener(OperateLiveActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.dispatchMessageWhat(activity.refreshHandler, 136);
    }

    final OperateLiveActivity activity;
}
