/*
 * Launches the camera app from the record screen and passes the capture file as EXTRA_OUTPUT. The
 * camera then writes the full photo to that file instead of returning a thumbnail in the result
 * intent.
 */
package com.soldania.bstracker.input;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import unnamed.StorageUtils;

/**
 * Takes a photo with the camera into the temporary capture file; the result comes back as
 * request 153.
 */
class TakePhotoClickListener implements View.OnClickListener {
    final RecordTrackerActivity activity;

    TakePhotoClickListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StorageUtils.getTempCaptureFilePath())));
        activity.startActivityForResult(intent, 153);
    }
}
