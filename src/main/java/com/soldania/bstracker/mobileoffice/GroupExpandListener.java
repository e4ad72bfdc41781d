/*
 * Keeps at most one handbook chapter open. When a group expands, every other group index below the
 * adapter's group count is collapsed.
 */
package com.soldania.bstracker.mobileoffice;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	
	final HandbookActivity activity;
	
	GroupExpandListener(HandbookActivity activity) {
		this.activity = activity;
	}

	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
			if (groupPosition != i) {
				activity.expandableList.collapseGroup(i);
			}
		}
	}
	
}
