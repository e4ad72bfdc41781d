/*
 * Builds an image-capture intent whose output is a file Uri for StorageUtils' temp capture path.
 * It starts the intent through operateView, so the camera's result returns to operateView with
 * request code 153.
 */
package com.soldania.bstracker.tracker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;

import unnamed.StorageUtils;

/** An empty photo slot: the camera writes the picture to the temp capture file (request 153). */
class TakePhotoClickListener implements View.OnClickListener {

	final TrackerOperateView operateView;

	TakePhotoClickListener(TrackerOperateView operateView) {
		this.operateView = operateView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(StorageUtils.getTempCaptureFilePath())));
		try {
			operateView.startActivityForResult(intent, 153);
		} catch (ActivityNotFoundException e) {
			Log.e("TrackerOperateView", e.getMessage(), e);
		}
	}
}
