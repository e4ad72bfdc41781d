/*
 * A ListView subclass whose two constructors and setLayoutParams only pass through to ListView, so
 * it behaves as a plain ListView.
 */
package com.soldania.bstracker.tracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class TrackerListView extends ListView {

	public TrackerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	public TrackerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		
		super.setLayoutParams(params);
		
	}

}
