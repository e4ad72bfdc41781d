/*
 * Closes QuickDialActivity when the navigation bar's left (home) button is tapped.
 */
package com.soldania.bstracker.dial;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    private final QuickDialActivity activity;

    FinishClickListener(QuickDialActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.finish();
	}
}
