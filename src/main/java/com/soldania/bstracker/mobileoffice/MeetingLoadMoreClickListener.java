/*
 * Starts loading the next meeting page when the footer is tapped. The footer text changes to the
 * waiting message with an animated loading drawable beside it, the footer stops taking clicks, and
 * message 137 is posted to the activity's handler.
 */
package com.soldania.bstracker.mobileoffice;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

class MeetingLoadMoreClickListener implements View.OnClickListener {
    final MeetingAnnounceActivity activity;

    MeetingLoadMoreClickListener(MeetingAnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextPageView.setText(R.string.text_wait_next_page_10);
        AnimationDrawable loadAnimation = (AnimationDrawable)activity.getResources()
                .getDrawable(R.drawable.loading);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first; otherwise the drawable would have no size.
        loadAnimation.setBounds(0, 0, loadAnimation.getIntrinsicWidth(),
                loadAnimation.getIntrinsicHeight());
        activity.nextPageView.setCompoundDrawables(loadAnimation, null, null, null);
        activity.nextPageView.setCompoundDrawablePadding(2);
        loadAnimation.start();
        activity.footerView.setClickable(false);

        activity.sendMessageWhat(activity.handler, 137);
    }
}
