/*
 * Puts the footer row into a loading state and sends 129 to request the next page; parseResponse
 * in the activity later restores the text, drawable and clickability.
 */
package com.soldania.bstracker.tracker;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

class NextPageClickListener implements View.OnClickListener {

	final TrackerListActivity activity;

	NextPageClickListener(TrackerListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		activity.nextPageText.setText(R.string.text_wait_next_page);

		AnimationDrawable ad = (AnimationDrawable) activity.getResources()
				.getDrawable(R.drawable.loading);

		// Bounds must be set because setCompoundDrawables draws with the drawable's own bounds,
		// which start empty.
		ad.setBounds(0, 0, ad.getIntrinsicWidth(), ad.getIntrinsicHeight());
		activity.nextPageText.setCompoundDrawables(ad, null, null, null);
		activity.nextPageText.setCompoundDrawablePadding(2);
		ad.start();

		activity.nextPageLayout.setClickable(false);

		activity.sendMessage(129);
	}
}
