/*
 * Builds the station search URL from a typed or scanned station name and opens it with a title in
 * the in-app browser. The tap handler reads the forecast screen's station field, and the static
 * helper serves any BaseActivity.
 */
package com.soldania.bstracker.forecast;

import android.view.View;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 查询站点：opens the station search page (the main menu's 站点查询) for the typed station in the
 * in-app browser.
 */
public class ForecastQueryListener implements View.OnClickListener {

    static final String STATION_PAGE = "http://203.0.113.40:8989/MobileWeb/SearchStations.aspx";

    final ForecastActivity activity;

    ForecastQueryListener(ForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        queryStation(activity, activity.stationText.getText().toString());
    }

    /** Also used by the barcode scanner for a code that holds a station name. */
    public static void queryStation(BaseActivity activity, String station) {
        try {
            // The name is trimmed and then URL-encoded as UTF-8, so "  Main St " is sent as
            // station=Main+St.
            activity.openUrlWithTitle(true,
                    STATION_PAGE + "?station=" + URLEncoder.encode(station.trim(), "UTF-8"),
                    activity.getString(R.string.nav_forecast));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
