/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry): only the members
 * the app calls. Location comes from Android's LocationManager, reverse geocoding from
 * android.location.Geocoder; callbacks arrive on the main thread.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

/** The map engine: holds the one location manager and the geocoder. */
public class BMapManager {

	final Geocoder geocoder;
	private final MKLocationManager locationManager;

	public BMapManager(Context context) {
		Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
		this.locationManager = new MKLocationManager(app);
		this.geocoder = new Geocoder(app);
	}

	/** The stand-in has no key service: any key is taken and no error is reported. */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		locationManager.enable(true);
		return true;
	}

	public boolean stop() {
		locationManager.enable(false);
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
