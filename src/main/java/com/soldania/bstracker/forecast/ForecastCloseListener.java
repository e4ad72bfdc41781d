/*
 * Back-icon handler for the forecast page: a click finishes the activity it was given, closing the
 * page.
 */
package com.soldania.bstracker.forecast;

import android.view.View;

/**
 * 公交车到站预测回退功能
 */
class ForecastCloseListener implements View.OnClickListener {

    final ForecastActivity activity;
    
    ForecastCloseListener(ForecastActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
