/*
 * Holds six status labels in a fixed order, filled once by the static block when the class loads.
 */
package com.soldania.bstracker.tracker;

import java.util.ArrayList;

public class TrackerStatusList {
	public final static ArrayList statuses = new ArrayList();
	static {	
		statuses.add("全部");
		statuses.add("待分发");
		statuses.add("处理中");
		statuses.add("待审核");
		statuses.add("待核可");
		statuses.add("已完成");
	}

}
