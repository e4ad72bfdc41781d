/*
 * Sends message 136 to refreshHandler; LineListHandler answers it by clearing the list and
 * requesting the first page.
 */
package com.soldania.bstracker.live;

import android.view.View;

class LineListRefreshListener implements View.OnClickListener {
    LineListRefreshListener(OperateLineListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.dispatchMessageWhat(activity.refreshHandler, 136);
    }

    final OperateLineListActivity activity;
}
