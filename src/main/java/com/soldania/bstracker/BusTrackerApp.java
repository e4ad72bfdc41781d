/*
 * Application object that creates the app's storage directories at startup and holds one shared
 * map engine, which screens store and fetch through its getter and setter.
 */
package com.soldania.bstracker;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

import unnamed.StorageUtils;

public class BusTrackerApp extends Application {

	/** The map engine, created by the first screen that needs it. */
	private BMapManager mapManager;

	@Override
	public void onCreate() {
		super.onCreate();
		StorageUtils.createAppDirectories();
	}

	public BMapManager getMapManager() {
		return mapManager;
	}

	/**
	 * Screens set this once they have created the engine; getMapManager returns null until then.
	 */
	public void setMapManager(BMapManager mapManager) {
		this.mapManager = mapManager;
	}

	/** The map service key; the stand-in map engine takes any. */
	public static String getApiKey() {
		return "bstracker";
	}
}
