package com.soldania.bstracker.tracker;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

/**
 * 下一页按钮点击事件。
 * @see {@link TodoTrackerActivity}
 * */
class TodoNextPageClickListener implements View.OnClickListener {

    final TodoTrackerActivity activity;

    TodoNextPageClickListener(TodoTrackerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.nextPageText.setText(R.string.text_wait_next_page);
        // The loading resource must be an AnimationDrawable, or the cast throws before anything
        // else changes.
        AnimationDrawable ad = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.loading);
        // setCompoundDrawables draws using the drawable's bounds, so they must be set first or the
        // icon has no size.
        ad.setBounds(0, 0, ad.getIntrinsicWidth(), ad.getIntrinsicHeight());
        activity.nextPageText.setCompoundDrawables(ad, null, null, null);
        // The padding is 2 pixels between the icon and the text.
        activity.nextPageText.setCompoundDrawablePadding(2);
        // Started after the drawable is attached to the text.
        ad.start();
        // Disabled before message 129 is sent so repeated taps cannot queue more page requests.
        activity.nextPageButton.setClickable(false);
        activity.sendMessage(129);
    }
}
