/*
 * Closes the UploadedView it was built with whenever the view it listens to is clicked.
 */
package com.soldania.bstracker.history;

import android.view.View;

class UploadedBackListener implements View.OnClickListener {

    UploadedBackListener(UploadedView view) {
        uploadedView = view;
    }

    public void onClick(View v) {
        uploadedView.finish();
    }

    final UploadedView uploadedView;
}
