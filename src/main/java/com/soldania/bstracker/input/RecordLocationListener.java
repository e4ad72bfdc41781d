package com.soldania.bstracker.input;

import android.location.Location;
import android.util.Log;

import com.baidu.mapapi.LocationListener;

class RecordLocationListener implements LocationListener {
    final RecordTrackerActivity activity;
    RecordLocationListener(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Log.d("Record", "lat = " + location.getLatitude() + ", lon = " + location.getLongitude());
            // Once addressEdited is set because the user edited or cleared the address, new fixes are
            // logged but no longer replace the location.
            if(!activity.addressEdited) {
                activity.updateLocation(location);
            }
        }
    }
}
