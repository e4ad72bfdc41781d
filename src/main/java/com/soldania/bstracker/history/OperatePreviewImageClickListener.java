/*
 * Opens PreviewImageActivity for an image tapped on the operate screen, sending the image's path
 * as the ImagePath extra.
 */
package com.soldania.bstracker.history;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.input.PreviewImageActivity;

class OperatePreviewImageClickListener implements View.OnClickListener {
    final HistoryTrackerOperateActivity activity;

    OperatePreviewImageClickListener(HistoryTrackerOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a TrackerImageView; String.valueOf gives the text form of the
        // returned path.
        String imagePath = String.valueOf(((TrackerImageView) v).getImagePath());
        Intent intent = new Intent(this.activity, PreviewImageActivity.class);
        intent.putExtra("ImagePath", imagePath);
        this.activity.startActivity(intent);
    }
}
