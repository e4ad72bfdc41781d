/*
 * Wraps a PopupWindow tied to an anchor view. setContentView has to be called before show. show
 * only configures the window and leaves subclasses to display it. A touch interceptor closes the
 * window on outside touches.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {
	protected final View anchorView;
	protected final WindowManager windowManager;
	protected PopupWindow popupWindow;
	private Drawable background = null;
	View contentView;

	public PopupController(View anchor) {
		this.anchorView = anchor;
		this.popupWindow = new PopupWindow(anchor.getContext());

		windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);

		// The listener calls back into dismiss, so any subclass override applies.
		popupWindow.setTouchInterceptor(new TouchDismissListener(this));
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
		popupWindow.setContentView(contentView);
	}



	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	protected void show() {
		if (contentView == null) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		if (background == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(background);
		}
		// The width is the full display width in pixels, and the height follows the content.
		popupWindow.setWidth(windowManager.getDefaultDisplay().getWidth());
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		// Focusable and outside-touchable, so the popup takes key input and receives the outside
		// touches that the interceptor acts on.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(contentView);

	}
	
	public boolean isShowing(){
		return this.popupWindow.isShowing();
	}
	
}
