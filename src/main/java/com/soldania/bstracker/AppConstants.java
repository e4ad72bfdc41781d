/*
 * Holds app-wide constants: the package name string and a fixed lookup from each Chinese
 * problem-type label to its three-digit category code, filled once by the static initializer when
 * the class loads.
 */
package com.soldania.bstracker;

import java.util.HashMap;
import java.util.Map;

public class AppConstants {

	public static final String packageName = "com.soldania.bstracker";

	/** Problem type (items of R.array.subMenu1 and R.string.emergenceyTracker) to the category code sent as C1000107. */
	public static final Map<String, String> eventCategories = new HashMap<String, String>();

	static {
		// Lookups use the exact label text as the key, so any label not listed here gets null from
		// get.
		eventCategories.put("道路拥堵", "101");
		eventCategories.put("车辆故障", "102");
		eventCategories.put("交通事故", "103");
		eventCategories.put("站点设施", "104");
		eventCategories.put("乘客纠纷", "105");
		eventCategories.put("紧急事件", "106");
	}
}
