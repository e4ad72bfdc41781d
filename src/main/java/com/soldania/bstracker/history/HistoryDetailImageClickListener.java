/*
 * Opens PreviewImageActivity for an image tapped on the detail screen, passing the image's path as
 * the ImagePath extra.
 */
package com.soldania.bstracker.history;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.input.PreviewImageActivity;

class HistoryDetailImageClickListener implements View.OnClickListener {
    final HistoryTrackerDetailView detailView;

    HistoryDetailImageClickListener(HistoryTrackerDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a TrackerImageView or the cast fails; String.valueOf gives the
        // text form of whatever getImagePath returns.
        String imagePath = String.valueOf(((TrackerImageView) v).getImagePath());
        Intent intent = new Intent(this.detailView, PreviewImageActivity.class);
        intent.putExtra("ImagePath", imagePath);
        this.detailView.startActivity(intent);
    }
}
