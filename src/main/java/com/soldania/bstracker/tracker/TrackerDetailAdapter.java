/*
 * Feeds detailView.imageUrls to a Gallery, one new TrackerImageView per entry, sized by the
 * landscape image dimensions. getView passes each entry's url and its flag, turned into a boolean,
 * to ImageUtils.showImageFromUrl.
 */
package com.soldania.bstracker.tracker;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.soldania.bstracker.R;
import com.soldania.bstracker.component.TrackerImageView;

import unnamed.ImageUtils;

/** The detail screen's image gallery over detailView.imageUrls ({url, "true"|"false" thumbnail flag}). */
class TrackerDetailAdapter extends BaseAdapter {

	final TrackerDetailView detailView;

	TrackerDetailAdapter(TrackerDetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public int getCount() {
		// Read live from detailView, so any change to imageUrls needs notifyDataSetChanged.
		return detailView.imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return detailView.imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast is outside the try, so a non-array entry throws out of getView. An array
		// shorter than two elements throws inside the try and is only logged.
		String[] image = (String[]) detailView.imageUrls.get(position);
		TrackerImageView imageView = new TrackerImageView(detailView);
		// Gallery lays out only children with Gallery.LayoutParams.
		imageView.setLayoutParams(new Gallery.LayoutParams(
				(int) detailView.getResources().getDimension(R.dimen.landscape_image_width),
				(int) detailView.getResources().getDimension(R.dimen.landscape_image_height)));
		try {
			// Only the exact text "true" gives true; any other flag, including null, gives false.
			ImageUtils.showImageFromUrl(detailView, imageView, image[0], "true".equals(image[1]));
		} catch (Exception e) {
			Log.e("TrackerDetailView", e.getMessage(), e);
		}
		return imageView;
	}
}
