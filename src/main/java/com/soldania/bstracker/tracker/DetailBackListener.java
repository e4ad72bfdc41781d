/*
 * Closes the detail screen from its top back button, returning the activity's own intent with
 * RESULT_OK.
 */
package com.soldania.bstracker.tracker;

import android.app.Activity;
import android.util.Log;
import android.view.View;

class DetailBackListener implements View.OnClickListener {

    final TrackerDetailView detailView;

    DetailBackListener(TrackerDetailView detailView) {

        this.detailView = detailView;
    }

    @Override
    public void onClick(final View v) {

        Log.d("TrackerDetailView", "Tracker detail view top back pressed");
        // The flag becomes true after SubmitOperateThread submits successfully, so the caller
        // learns whether an operation was made.
        detailView.getIntent().putExtra("hasChangeStatus", detailView.hasChangeStatus);
        detailView.setResult(Activity.RESULT_OK, detailView.getIntent());
        detailView.finish();
    }
}
