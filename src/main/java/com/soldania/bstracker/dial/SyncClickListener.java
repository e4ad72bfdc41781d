/*
 * Handles the refresh button: each tap starts a new ContactSyncThread, so repeated taps can run
 * several syncs at once.
 */
package com.soldania.bstracker.dial;

import android.view.View;

class SyncClickListener implements View.OnClickListener {
    final QuickDialActivity activity;

    SyncClickListener(QuickDialActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		new ContactSyncThread(this).start();
    }
}
