package com.soldania.bstracker.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView whose touches go to a gesture detector first, then to the WebView. Subclasses decide what
 * a long horizontal fling does.
 */
public abstract class WebViewWithFling extends WebView {
	
	/**
	 * Field initializers run before the constructor bodies, so the listener exists when the
	 * detector is built.
	 */
	GestureDetector.SimpleOnGestureListener gestureListener = new FlingListener(this);

	GestureDetector gestureDetector;

	protected Context context;
	
	public WebViewWithFling(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	public WebViewWithFling(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	public abstract boolean onSwipeLeft();

	public abstract boolean onSwipeRight();

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch the detector does not take (all but a swipe) goes on to WebView's own handling.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
