/*
 * Starts the gallery picker from the record screen with startActivityForResult, so the chosen
 * image returns to that screen's onActivityResult. Request code 152 tells it apart from the other
 * results.
 */
package com.soldania.bstracker.input;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a photo from the gallery; the result comes back as request 152 with the image's
 * MediaStore Uri.
 */
class PickPhotoClickListener implements View.OnClickListener {
    final RecordTrackerActivity activity;

    PickPhotoClickListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 152);
    }
}
