/*
 * Opens a full-screen preview of a tapped photo thumbnail by sending its image path to
 * PreviewImageActivity under the ImagePath extra.
 */
package com.soldania.bstracker.input;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.component.TrackerImageView;

class PhotoClickListener implements View.OnClickListener {
    final RecordTrackerActivity activity;

    PhotoClickListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	
    	TrackerImageView imageView = (TrackerImageView)v;
    	// The concatenation turns a null path into the text "null", so the extra is never null.
    	String path =""+imageView.getImagePath();
		Intent previewIntent = new Intent(activity, PreviewImageActivity.class);
		previewIntent.putExtra("ImagePath", path);
		activity.startActivity(previewIntent);
    }
}
