/*
 * Opens the barcode scanner, then finishes the forecast page.
 */
package com.soldania.bstracker.forecast;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.barcode.BarcodeScanActivity;

/**
 * 调用扫描程式
 */
class ForecastScanListener implements View.OnClickListener {

    final ForecastActivity activity;
    
    ForecastScanListener(ForecastActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BarcodeScanActivity.class);
        activity.startActivity(intent);
        // Finishing removes the forecast page from the back stack, so leaving the scanner does not
        // return to it.
        activity.finish();
    }

}
