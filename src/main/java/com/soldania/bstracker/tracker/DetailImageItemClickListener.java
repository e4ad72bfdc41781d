/*
 * Opens PreviewImageActivity for an image picked from an adapter view, passing its path as the
 * ImagePath extra, just as DetailImageClickListener does for a single image.
 */
package com.soldania.bstracker.tracker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.input.PreviewImageActivity;

class DetailImageItemClickListener implements AdapterView.OnItemClickListener {

    final TrackerDetailView detailView;

    DetailImageItemClickListener(TrackerDetailView detailView) {

        this.detailView = detailView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter must supply TrackerImageView items because the row view itself is cast;
        // position and id are not used.
        TrackerImageView imageView = (TrackerImageView) view;
        Intent intent = new Intent(detailView, PreviewImageActivity.class).putExtra("ImagePath", imageView.getImagePath());
        detailView.startActivity(intent);

    }
}
