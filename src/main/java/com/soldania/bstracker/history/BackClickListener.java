/*
 * Closes the HistoryTrackerDetailView it was built with whenever the view it listens to is
 * clicked.
 */
package com.soldania.bstracker.history;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    BackClickListener(HistoryTrackerDetailView view) {
        detailView = view;
    }

    public void onClick(View v) {
        detailView.finish();
    }

    final HistoryTrackerDetailView detailView;
}
