/*
 * Sends message 137; LineListHandler logs it and then treats it like 136, reloading the list from
 * the first page.
 */
package com.soldania.bstracker.live;

import android.view.View;

class LineListReloadListener implements View.OnClickListener {
    LineListReloadListener(OperateLineListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.dispatchMessageWhat(activity.refreshHandler, 137);
    }

    final OperateLineListActivity activity;
}
