/*
 * Feeds the announcement activity's menuItems to a list, one row per item, and gives each row a
 * GroupClickListener that opens the matching screen. Every call reads the activity's list afresh,
 * so after the adapter is notified the rows follow any change to that list.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

/**
 * 提供列表与Activity数据之间的适配器
 * 
 *
 */
class InformationGroupAdapter extends BaseAdapter {
  final InformationAnnounceMainActivity activity;
  Context context;

  /**
   * 构造器
   */
  public InformationGroupAdapter(InformationAnnounceMainActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public int getCount() {
    return this.activity.menuItems.size();
  }

  @Override
  public Object getItem(int position) {
    return this.activity.menuItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row position doubles as the id, so ids stay stable only while the menu order is
    // unchanged.
    return position;
  }

  @Override
  public View getView(int groupPosition, View convertView, ViewGroup parent) {
    // Reuses a recycled row view when the list offers one, and inflates a new group row otherwise.
    if (convertView == null) {
      convertView = this.activity.getLayoutInflater().inflate(R.layout.expand_list_group, parent, false);
    }
    ((TextView) convertView.findViewById(R.id.groupTextName)).setText((String) this.activity.menuItems.get(groupPosition));
    // A fresh listener is attached on every call and replaces the one a recycled view carried; the
    // info type is position plus one, so row 0 asks for type 1.
    convertView.setOnClickListener(new GroupClickListener(this, groupPosition, groupPosition + 1));
    return convertView;
  }
}
