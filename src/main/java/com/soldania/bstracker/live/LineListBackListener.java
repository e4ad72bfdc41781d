/*
 * Back button handler for the line list screen: a click finishes OperateLineListActivity.
 */
package com.soldania.bstracker.live;

import android.view.View;

class LineListBackListener implements View.OnClickListener {
    LineListBackListener(OperateLineListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    final OperateLineListActivity activity;
}
