/*
 * Click handler that closes the image preview by finishing the PreviewImageActivity it was built
 * with.
 */
package com.soldania.bstracker.input;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PreviewImageActivity activity;

    CancelClickListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
