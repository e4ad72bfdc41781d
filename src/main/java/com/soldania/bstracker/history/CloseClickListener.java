/*
 * Closes the NotUploadView screen by calling finish on it when the bound view is clicked.
 */
package com.soldania.bstracker.history;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NotUploadView view;

    CloseClickListener(NotUploadView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.finish();
    }
}
