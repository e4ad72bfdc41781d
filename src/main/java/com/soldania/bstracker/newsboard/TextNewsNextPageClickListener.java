/*
 * Next-page tap handler for the text news list. It replaces the button text with a waiting message
 * and an animated loading icon, blocks further taps, and then asks the activity to load with
 * message 129.
 */
package com.soldania.bstracker.newsboard;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

/**
 * Starts loading the next page and shows a loading animation in place of the button.
 */
class TextNewsNextPageClickListener implements View.OnClickListener {

    final TextNewsActivity activity;

    TextNewsNextPageClickListener(TextNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextPageText.setText(R.string.text_wait_next_page_20);
        AnimationDrawable loadingAnimation = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.loading);
        // setCompoundDrawables draws using the drawable's bounds, so they must be set first.
        loadingAnimation.setBounds(0, 0, loadingAnimation.getIntrinsicWidth(), loadingAnimation.getIntrinsicHeight());
        activity.nextPageText.setCompoundDrawables(loadingAnimation, null, null, null);
        activity.nextPageText.setCompoundDrawablePadding(2);
        // An AnimationDrawable does not start on its own when attached, so it is started here.
        loadingAnimation.start();
        // Disabling the button keeps repeated taps from queuing several next-page requests.
        activity.nextPageLayout.setClickable(false);
        // The activity must make nextPageLayout clickable again once the page arrives, or later
        // taps are ignored.
        activity.sendMessage(129);
    }
}
