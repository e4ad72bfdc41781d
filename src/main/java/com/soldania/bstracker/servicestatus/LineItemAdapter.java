/*
 * Adapter over the results activity's lines list, read on every call. Each row is a
 * ServiceLineListItem that is given the row's OaRecord and told to showInfo. Each row also gets a
 * new LineItemClickListener that opens that record's summary.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import unnamed.OaRecord;

/**
 * 服务信息 - 线路列表 - 线路适配器
 *
 */
class LineItemAdapter extends BaseAdapter {
    final ServiceLineListItemActivity activity;
    Context context;

    public LineItemAdapter(ServiceLineListItemActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.lines.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are cast back to ServiceLineListItem, so this adapter relies on the
            // list handing back only views it created.
            convertView = new ServiceLineListItem(context);
        }

        final OaRecord lineInfo = (OaRecord) getItem(position);
        ((ServiceLineListItem) convertView).setLineInfo(lineInfo);
        ((ServiceLineListItem) convertView).showInfo();
        convertView.setOnClickListener(new LineItemClickListener(this, lineInfo));

        return convertView;
    }

}
