/* Stand-in for the Baidu map SDK (see BMapManager): a reverse-geocoding result. */
package com.baidu.mapapi;

public class MKAddrInfo {
	public String strAddr;
}
