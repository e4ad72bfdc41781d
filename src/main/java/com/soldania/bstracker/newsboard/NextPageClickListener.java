/*
 * Footer tap on the video list: turns the footer into a loading state with an animated spinner,
 * then dispatches message 129 to the activity's handler.
 */
package com.soldania.bstracker.newsboard;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

class NextPageClickListener implements View.OnClickListener {

    final VideoNewsActivity activity;

    NextPageClickListener(VideoNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        this.activity.nextPageText.setText(R.string.text_wait_next_page_20);
        AnimationDrawable drawable =
                (AnimationDrawable) this.activity.getResources().getDrawable(R.drawable.loading);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        this.activity.nextPageText.setCompoundDrawables(drawable, null, null, null);
        this.activity.nextPageText.setCompoundDrawablePadding(2);
        drawable.start();
        // Blocks repeat taps until parseResponse makes the footer clickable again.
        this.activity.nextPageLayout.setClickable(false);
        this.activity.sendMessage(129);
    }
}
