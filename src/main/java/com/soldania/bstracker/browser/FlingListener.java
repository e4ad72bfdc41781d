/*
 * Turns a fling of more than 200 pixels horizontally into a left or right swipe on the WebView;
 * the velocity is ignored.
 */
package com.soldania.bstracker.browser;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final WebViewWithFling webView;

	FlingListener(WebViewWithFling webView) {
		super();
		this.webView = webView;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// For example, a start x of 500 and an end x of 250 give 250 > 200, which is a left swipe;
		// a move of exactly 200 either way returns false.
		if (e1.getX() - e2.getX() > 200)
			return webView.onSwipeLeft();
		if (e1.getX() - e2.getX() < -200)
			return webView.onSwipeRight();
		return false;
	}
}
