package com.soldania.bstracker.history;

import android.view.View;

/**
 * Closes the list screen.
 */
class CloseClickListener implements View.OnClickListener {
    final NotUploadView view;

    CloseClickListener(NotUploadView not_upload_list) {
        this.view = not_upload_list;
    }

    @Override
    public void onClick(View v) {
        view.finish();
    }
}
