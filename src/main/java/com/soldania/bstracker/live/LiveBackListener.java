/*
 * Back button handler for the live screen: a click finishes OperateLiveActivity.
 */
package com.soldania.bstracker.live;

import android.view.View;

class LiveBackListener implements View.OnClickListener {
    LiveBackListener(OperateLiveActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    final OperateLiveActivity activity;
}
