/*
 * Send-button handler that opens the record screen's dialog 0 only while the report is not yet
 * saved; once it is saved, taps do nothing.
 */
package com.soldania.bstracker.input;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final RecordTrackerActivity activity;

    SendClickListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// send button is clicked
    	if(!activity.saved){
    		activity.showDialog(0);
    	}
    }
}
