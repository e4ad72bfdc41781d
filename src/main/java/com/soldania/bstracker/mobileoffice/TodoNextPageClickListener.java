/*
 * Handles a tap on the list footer: it shows a waiting text with an animated loading icon and
 * posts 137 so the handler fetches the next page.
 */
package com.soldania.bstracker.mobileoffice;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

class TodoNextPageClickListener implements View.OnClickListener {
	final TodoWorkActivity activity;
	
	TodoNextPageClickListener(TodoWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.footerText.setText(R.string.text_wait_next_page_10);
        AnimationDrawable drawable = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.loading);
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        activity.footerText.setCompoundDrawables(drawable, null, null, null);
        activity.footerText.setCompoundDrawablePadding(2);
        drawable.start();
        // The footer is made unclickable so a second tap cannot post another load while one is
        // pending.
        activity.footerView.setClickable(false);
        activity.sendMessageWhat(activity.handler, 137);
	}
	
}
