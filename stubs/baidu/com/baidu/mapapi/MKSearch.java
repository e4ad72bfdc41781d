/* Stand-in for the Baidu map SDK (see BMapManager): reverse geocoding through android.location.Geocoder. */
package com.baidu.mapapi;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class MKSearch {

	/** Error code given with a null result when no address is found. */
	private static final int ERROR_RESULT_NOT_FOUND = 100;
	private BMapManager manager;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return manager != null && listener != null;
	}

	/** Looks the point up on a worker thread; the result reaches the listener on the main thread. */
	public int reverseGeocode(final GeoPoint point) {
		if (manager == null || listener == null) {
			return -1;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				final MKAddrInfo info = lookUp(point);
				main.post(new Runnable() {
					public void run() {
						listener.onGetAddrResult(info, info == null ? ERROR_RESULT_NOT_FOUND : 0);
					}
				});
			}
		}).start();
		return 0;
	}

	private MKAddrInfo lookUp(GeoPoint point) {
		try {
			List<Address> found = manager.geocoder.getFromLocation(point.getLatitudeE6() / 1E6,
					point.getLongitudeE6() / 1E6, 1);
			if (found == null || found.isEmpty()) {
				return null;
			}
			Address address = found.get(0);
			StringBuilder text = new StringBuilder();
			for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
				text.append(address.getAddressLine(i));
			}
			MKAddrInfo info = new MKAddrInfo();
			info.strAddr = text.toString();
			return info;
		} catch (Exception e) {
			Log.w("MKSearch", "reverse geocoding failed: " + e);
			return null;
		}
	}
}
