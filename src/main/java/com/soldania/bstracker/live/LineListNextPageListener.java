/*
 * Footer click for the next page: shows a waiting text with an animated loading drawable, then
 * sends message 144 to refreshHandler.
 */
package com.soldania.bstracker.live;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

class LineListNextPageListener implements View.OnClickListener {
    LineListNextPageListener(OperateLineListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.footerText.setText(R.string.text_wait_next_page);

        AnimationDrawable d = (AnimationDrawable)activity.getResources().getDrawable(R.drawable.loading);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        activity.footerText.setCompoundDrawables(d, null, null, null);
        activity.footerText.setCompoundDrawablePadding(2);

        d.start();

        // Turning off footer clicks stops repeat taps from queuing more page requests.
        activity.footerView.setClickable(false);
        activity.dispatchMessageWhat(activity.refreshHandler, 144);
    }

    final OperateLineListActivity activity;
}
