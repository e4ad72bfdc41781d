package com.soldania.bstracker.input;

import android.util.Log;
import android.view.View;

class HandbookGroupExpandListener implements View.OnClickListener {
    final RecordTrackerActivity activity;

    HandbookGroupExpandListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// 重新定位
   	 	Log.d("Record", "得到位置信息");
   		activity.startLocating(false);
    }
}
