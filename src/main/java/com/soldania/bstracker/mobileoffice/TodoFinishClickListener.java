/*
 * Finishes the to-do work activity when the bound view is tapped, leaving the screen.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

class TodoFinishClickListener implements View.OnClickListener {
	final TodoWorkActivity activity;
	
	TodoFinishClickListener(TodoWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
