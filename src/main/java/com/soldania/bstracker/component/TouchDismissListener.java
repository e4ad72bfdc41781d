/*
 * Dismisses the controlled popup when a touch lands outside it.
 */
package com.soldania.bstracker.component;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
	final PopupController popupController;

	TouchDismissListener(PopupController popupController) {
		this.popupController = popupController;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			this.popupController.dismiss();
		}
		// Returning false lets the window handle every touch as it normally would.
		return false;
	}
}
