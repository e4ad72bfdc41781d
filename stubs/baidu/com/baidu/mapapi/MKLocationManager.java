/* Stand-in for the Baidu map SDK (see BMapManager): location fixes from Android's LocationManager. */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Hands the device's fixes (GPS or network) to the registered listeners while the engine runs. */
public class MKLocationManager {

	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
	private final LocationManager manager;
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private boolean enabled;

	private final android.location.LocationListener relay = new android.location.LocationListener() {
		public void onLocationChanged(Location location) {
			for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
				listener.onLocationChanged(location);
			}
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	MKLocationManager(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		listen();
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
		listen();
	}

	/** The newest last-known fix of the providers, or null. */
	public Location getLocationInfo() {
		Location best = null;
		for (String provider : PROVIDERS) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (RuntimeException e) {
				Log.w("MKLocationManager", provider + ": " + e.getMessage());
			}
		}
		return best;
	}

	void enable(boolean on) {
		enabled = on;
		listen();
	}

	/** Listens to the providers (on the main looper) only while started and someone listens. */
	private void listen() {
		manager.removeUpdates(relay);
		if (!enabled || listeners.isEmpty()) {
			return;
		}
		for (String provider : PROVIDERS) {
			try {
				manager.requestLocationUpdates(provider, 1000, 0, relay, Looper.getMainLooper());
			} catch (RuntimeException e) {
				Log.w("MKLocationManager", provider + ": " + e.getMessage());
			}
		}
	}
}
