/* Stand-in for the Baidu map SDK (see BMapManager). */
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
