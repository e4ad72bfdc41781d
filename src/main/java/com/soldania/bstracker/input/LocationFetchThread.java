/*
 * Background thread that reads the current location from the application's map manager and passes
 * it to the activity's updateLocation. It does nothing when built with skipLocate set to true.
 * updateLocation is therefore called on this thread rather than on the UI thread.
 */
package com.soldania.bstracker.input;

import android.location.Location;

import com.soldania.bstracker.BusTrackerApp;

class LocationFetchThread extends Thread {
    final RecordTrackerActivity activity;
    final boolean skipLocate;

    LocationFetchThread(RecordTrackerActivity activity, boolean skipLocate){
        this.activity = activity;
        this.skipLocate = skipLocate;
    }

    @Override
    public void run() {
        if(!skipLocate) {
            Location locationInfo = ((BusTrackerApp)activity.getApplication())
                    .getMapManager().getLocationManager().getLocationInfo();
            activity.updateLocation(locationInfo);
        }
    }
}
