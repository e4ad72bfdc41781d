/* Stand-in for the Baidu map SDK (see BMapManager): search results. */
package com.baidu.mapapi;

public interface MKSearchListener {
	void onGetAddrResult(MKAddrInfo res, int iError);

	void onGetBusDetailResult(MKBusLineResult res, int iError);

	void onGetDrivingRouteResult(MKDrivingRouteResult res, int iError);

	void onGetPoiResult(MKPoiResult res, int type, int iError);

	void onGetRGCShareUrlResult(String url, int iError);

	void onGetSuggestionResult(MKSuggestionResult res, int iError);

	void onGetTransitRouteResult(MKTransitRouteResult res, int iError);

	void onGetWalkingRouteResult(MKWalkingRouteResult res, int iError);
}
