/*
 * Opens PreviewImageActivity for a tapped image, passing the image's path as the ImagePath extra.
 */
package com.soldania.bstracker.tracker;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.input.PreviewImageActivity;

class DetailImageClickListener implements View.OnClickListener {

    final TrackerDetailView detailView;

    DetailImageClickListener(TrackerDetailView detailView) {

        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {

        // The clicked view must be a TrackerImageView; any other view makes this cast throw
        // ClassCastException.
        TrackerImageView image = (TrackerImageView) v;
        Intent intent = new Intent(detailView, PreviewImageActivity.class).putExtra("ImagePath", image.getImagePath());
        detailView.startActivity(intent);
    }
}
