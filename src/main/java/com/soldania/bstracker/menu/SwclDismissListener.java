/*
 * Restores the Swcl main-menu button's normal icon when its sub-menu popup is dismissed, undoing
 * the minus image that onMenuClick set when the popup opened.
 */
package com.soldania.bstracker.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.soldania.bstracker.R;

class SwclDismissListener implements PopupWindow.OnDismissListener {

	final View view;
	final MainMenuActivity activity;
	SwclDismissListener(MainMenuActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onDismiss() {
		// The view is the tapped menu ImageView passed in from onMenuClick, so the cast holds.
		ImageView callout = (ImageView) view;
		callout.setImageResource(R.drawable.main_menu_swcl);
	}
}
