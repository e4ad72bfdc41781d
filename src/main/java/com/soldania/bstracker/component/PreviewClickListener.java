/*
 * Opens PreviewImageActivity for a tapped photo view and passes its image path as the "ImagePath"
 * extra.
 */
package com.soldania.bstracker.component;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.input.PreviewImageActivity;

class PreviewClickListener implements View.OnClickListener {
	final TrackerTakePhotoView owner;

	PreviewClickListener(TrackerTakePhotoView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The clicked view supplies the path, not owner, so this listener may only be set on
		// TrackerTakePhotoView instances. owner just provides the context.
		final TrackerTakePhotoView imageView = (TrackerTakePhotoView) v;
		final String imagePath = String.valueOf(imageView.getImagePath());
		final Intent previewIntent = new Intent(this.owner.context, PreviewImageActivity.class);
		previewIntent.putExtra("ImagePath", imagePath);
		this.owner.context.startActivity(previewIntent);
	}
}
