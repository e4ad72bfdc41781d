/*
 * Receives Baidu map search callbacks for the record screen, and only the address callback changes
 * any state. The route and POI callbacks just log, and the rest are empty. An address result stops
 * the loading indicator, fills locationEdit and shows or hides the delete-location button
 * depending on whether an address came back.
 */
package com.soldania.bstracker.input;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.soldania.bstracker.R;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

class AddressSearchListener implements MKSearchListener {
    final RecordTrackerActivity activity;
    AddressSearchListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo res, int iError) {
        // The loading view and animation are stopped before the result is checked, so loading ends
        // whether or not an address was found. iError is never consulted.
        activity.loadLocationView.setVisibility(View.GONE);
        if(activity.loadAnimation.isRunning()) {
            activity.loadAnimation.stop();
        }
        if (res != null) {
            activity.locationEdit.setText(res.strAddr);
            // lastAddress keeps the address last filled in, and LocationTextWatcher compares
            // edited text against it.
            activity.lastAddress = res.strAddr;
            // A non-null result can still carry an empty address, and then the delete button stays
            // hidden because there is nothing to clear.
            if(TextUtils.isEmpty(res.strAddr)) {
                activity.delLocationButton.setVisibility(View.GONE);
            } else {
                activity.delLocationButton.setVisibility(View.VISIBLE);
            }
        } else {
            // With no result, the existing field text is left as it is and only the hint changes
            // to the no-address text.
            activity.locationEdit.setHint(R.string.text_no_address);
            activity.delLocationButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetBusDetailResult(MKBusLineResult res, int iError) {

    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int iError) {
        Log.d("Location", "onGetDrivingRouteResult");
    }

    @Override
    public void onGetPoiResult(MKPoiResult res, int type, int iError) {
        Log.d("Location", "onGetPoiResult");
    }

    @Override
    public void onGetRGCShareUrlResult(String arg0, int arg1) {

    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult res, int iError) {

    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult res, int iError) {
        Log.d("Location", "onGetTransitRouteResult");
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult res, int iError) {
        Log.d("Location", "onGetWalkingRouteResult");
    }

}
