/*
 * Tap listener that logs the request and starts location lookup again on the record screen,
 * passing false to startLocating.
 */
package com.soldania.bstracker.input;

import android.util.Log;
import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final RecordTrackerActivity activity;

    LocationClickListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// 重新定位
   	 	Log.d("Record", "得到位置信息");
   		activity.startLocating(false);
    }
}
