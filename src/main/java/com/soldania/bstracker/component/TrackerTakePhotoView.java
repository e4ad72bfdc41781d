/*
 * Image slot that switches between two states: an empty placeholder whose tap runs
 * takePhotoListener, and a filled photo whose tap runs PreviewClickListener. resetToPlaceholder
 * enters the first state, setPhoto the second, and hasImage tracks which one applies. Nothing in
 * this class reads the id, path, source url or index beyond their getters.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soldania.bstracker.R;

public class TrackerTakePhotoView extends ImageView {

	private int imageId;

	private int defaultImageRes = R.drawable.pick_photo;

	private String imagePath;

	private String sourceImageUrl;

	OnClickListener viewImageClick = new PreviewClickListener(this);

	OnClickListener takePhotoListener = null;

	private boolean hasImage = false;

	/**
	 * Stays -1 until setIndex is called.
	 */
	private int index = -1;

	Context context;

	public TrackerTakePhotoView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		setScaleType(ScaleType.FIT_CENTER);
	}

	public TrackerTakePhotoView(Context context) {
		super(context);
		this.context = context;
		setScaleType(ScaleType.FIT_CENTER);
	}

	/**
	 * Throws unless setTakePhotoClick ran first, since the placeholder's click needs that
	 * listener.
	 */
	public boolean resetToPlaceholder() {
		if (takePhotoListener == null) {
			throw new RuntimeException(
					"please initial take_photo_listener first.");
		}

		setImageResource(defaultImageRes);
		setHasImage(false);
		setOnClickListener(takePhotoListener);
		return true;
	}

	public boolean setPhoto(Bitmap bitmap, String path) {
		// A slot already holding a photo refuses a new one and returns false; reset it first to
		// replace the photo.
		if (hasImage()) {
			return false;
		}
		setImagePath(path);
		setImageBitmap(bitmap);
		setHasImage(true);
		setOnClickListener(viewImageClick);
		return true;
	}

	public boolean hasImage() {
		return hasImage;
	}

	public int getImageId() {
		return imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public int getIndex() {
		return index;
	}

	public String getSourceImageUrl() {
		return sourceImageUrl;
	}

	public OnClickListener getTakePhotoClick() {
		return takePhotoListener;
	}

	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
	}

	public void setImageId(int id) {
		imageId = id;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSourceImageUrl(String sourceImageUrl) {
		this.sourceImageUrl = sourceImageUrl;
	}

	public void setTakePhotoClick(OnClickListener listener) {
		takePhotoListener = listener;
	}
}
