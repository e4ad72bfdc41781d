/* Stand-in for the Baidu map SDK (see BMapManager): engine network and key errors. */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
