/*
 * Retry click for the live line screen. It passes message 137 to the activity's refreshHandler
 * through dispatchMessageWhat instead of reloading directly.
 */
package com.soldania.bstracker.live;

import android.view.View;

class LiveRefreshClickListener implements View.OnClickListener {
    final OperateLiveActivity activity;

    LiveRefreshClickListener(OperateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchMessageWhat(activity.refreshHandler, 137);
    }
}
