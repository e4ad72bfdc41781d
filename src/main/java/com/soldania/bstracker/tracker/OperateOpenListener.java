/*
 * Opens the operation screen for the current tracker, passing the static option labels and ids as
 * opt_str and opt_ids, and asks for a result under request code 153.
 */
package com.soldania.bstracker.tracker;

import android.content.Intent;
import android.view.View;

class OperateOpenListener implements View.OnClickListener {

    final TrackerDetailView detailView;

    OperateOpenListener(TrackerDetailView detailView) {

        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {

        Intent firstIntent = new Intent(detailView, TrackerOperateView.class);

        firstIntent.putStringArrayListExtra("opt_str", TrackerDetailView.optionNames);
        firstIntent.putIntegerArrayListExtra("opt_ids", TrackerDetailView.optionIds);
        // The result comes from OperateConfirmListener or OperateCancelListener.
        detailView.startActivityForResult(firstIntent, 153);
    }
}
