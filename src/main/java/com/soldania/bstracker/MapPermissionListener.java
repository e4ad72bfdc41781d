/*
 * Receives the map engine's general callbacks and only logs each as a warning with its error code;
 * neither callback changes any app state.
 */
package com.soldania.bstracker;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

/** Logs the map engine's network and key errors. */
public class MapPermissionListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int iError) {
		Log.w("MapPermission", "map network error " + iError);
	}

	@Override
	public void onGetPermissionState(int iError) {
		Log.w("MapPermission", "map key refused, error " + iError);
	}
}
