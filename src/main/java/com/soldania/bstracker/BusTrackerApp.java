package com.soldania.bstracker;

import android.app.Application;

import unnamed.StorageUtils;

public class BusTrackerApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		StorageUtils.createAppDirectories();
	}
}
