/*
 * An image view that stores the image's id, local path and source URL string, and sizes itself by
 * orientation when it is given a bitmap. Landscape bitmaps get the landscape dimensions and all
 * others get the vertical ones. Each instance is identified by an id built from CreationTime plus
 * a random UUID.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soldania.bstracker.R;

import java.util.UUID;

public class TrackerImageView extends ImageView implements Identifiable{
	
	private int imageId;
	private String imagePath;
	private String sourceImageUrl;
	/**
	 * Field initializers run after the ImageView constructor, so resources are available here.
	 * Both size pairs are read once for each instance.
	 */
	Resources resources = this.getResources();
	private final float[] landscapeSize = { resources.getDimension(R.dimen.landscape_image_width),
			resources.getDimension(R.dimen.landscape_image_height) };
	private final float[] verticalSize = { resources.getDimension(R.dimen.vertical_image_width),
			resources.getDimension(R.dimen.vertical_image_height) };
	private boolean hasThumb = false;
	private String uniqueId = CreationTime.next() + UUID.randomUUID().toString();

	public TrackerImageView(Context context) {
		super(context);
		this.setPadding(1, 1, 1, 1);
		// The view starts at content size until setBitmap sets a fixed size by orientation.
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		this.setScaleType(ImageView.ScaleType.FIT_CENTER);
		this.setBackgroundResource(R.drawable.tracker_view_image_bg);
	}	

	public int getImageId() {
		return imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getSourceImageUrl() {
		return sourceImageUrl;
	}
	
	@Override
	public String getUniqueId() {
		return uniqueId;
	}

	public void setBitmap(Bitmap bitmap) {
		// Only a strictly wider bitmap counts as landscape: 800×600 takes the landscape size,
		// while 600×600 and 600×800 take the vertical one. The float dimensions are truncated to
		// whole pixels.
		if (bitmap.getWidth() > bitmap.getHeight()) {
			this.setLayoutParams(new ViewGroup.LayoutParams((int) this.landscapeSize[0], (int) this.landscapeSize[1]));
		} else {
			this.setLayoutParams(new ViewGroup.LayoutParams((int) this.verticalSize[0], (int) this.verticalSize[1]));
		}
		this.setImageBitmap(bitmap);
	}

	public void setHasThumb(boolean hasThumb) {
		this.hasThumb = hasThumb;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
	
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSourceImageUrl(String sourceImageUrl) {
		this.sourceImageUrl = sourceImageUrl;
	}

}
