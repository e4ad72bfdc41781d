/*
 * Expandable list adapter for the handbook. Group rows come from the activity's chapters list, and
 * child rows come from its sections list, grouped by each section's group index. Children are
 * computed fresh by scanning all sections on every call, so counts and rows follow the current
 * lists but each call costs a full pass. Each child view gets a click listener that opens that
 * section's detail.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

import java.util.ArrayList;
import java.util.Iterator;

class HandbookExpandableAdapter extends BaseExpandableListAdapter {
	Context context;
	private LayoutInflater inflater;
	
	final HandbookActivity activity;
	
	public HandbookExpandableAdapter(HandbookActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Keeps the sections whose getGroupIndex equals groupPosition, in their list order. A group
	 * with no matching section yields an empty list, so getChildrenCount returns 0.
	 */
	public ArrayList childrenForGroup(int groupPosition) {
		ArrayList<HandbookSubMenu> items = new ArrayList<HandbookSubMenu>();
		Iterator<HandbookSubMenu> iterator = activity.sections.iterator();
		while (iterator.hasNext()) {
			HandbookSubMenu item = iterator.next();
			if (item.getGroupIndex() == groupPosition) {
				items.add(item);
			}
		}
		return items;

	}

	public Object getChild(int groupPosition, int childPosition) {
		return childrenForGroup(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			v = inflater.inflate(R.layout.expand_list_child_common, parent,
					false);
		}

		TextView childTextName = (TextView) v.findViewById(R.id.childTextName);

		final HandbookSubMenu menu = (HandbookSubMenu) childrenForGroup(
				groupPosition).get(childPosition);

		childTextName.setText(menu.getTitle());

		// A new listener is set on each bind, so a recycled convertView always opens the section
		// it currently shows.
		v.setOnClickListener(new ChildClickListener(this, menu));

		return v;
	}

	public int getChildrenCount(int groupPosition) {
		return childrenForGroup(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return activity.chapters.get(groupPosition);
	}

	public int getGroupCount() {
		return activity.chapters.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			v = inflater.inflate(R.layout.expand_list_group_common, parent,
					false);
		}

		TextView groupTextName = (TextView) v.findViewById(R.id.groupTextName);

		// Chapter entries are cast to CharSequence, so chapters must hold text or this throws
		// ClassCastException.
		groupTextName.setText((CharSequence) activity.chapters.get(groupPosition));

		return v;
	}

	/**
	 * Ids are just positions, which shift whenever the chapters or sections lists change.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
