/*
 * Adapter for the long-interval list that reads the detail activity's sepItems directly, so it
 * changes only after LineDetailLoadThread refills that list and code 146 calls
 * notifyDataSetChanged. Rows use the view holder pattern: a new row inflates long_sep_list_head,
 * looks up its four TextViews once and stores them as the view's tag, and recycled rows just read
 * the tag back.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

import unnamed.StringUtils;

/**
 * 服务信息 - 线路详情 - 长发车间隔适配器
 *
 */
class IntervalListAdapter extends BaseAdapter {

    final ServiceLineDetailActivity activity;
    private Context context;

    public IntervalListAdapter(ServiceLineDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.sepItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.sepItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final IntervalViewHolder holder;

        if (convertView == null) {
            Log.d(ServiceLineDetailActivity.TAG, "create new view");
            // 项布局
            holder = new IntervalViewHolder(this);
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.long_sep_list_head, null);
            holder.directView = (TextView) convertView.findViewById(R.id.direct);
            holder.sepView = (TextView) convertView.findViewById(R.id.sep);
            holder.stationView = (TextView) convertView.findViewById(R.id.station);
            holder.lastArriveView = (TextView) convertView.findViewById(R.id.lastArrive);
            // Stored as the tag so the else branch can fetch the views without searching the
            // layout again.
            convertView.setTag(holder);
        }
        else {
            holder = (IntervalViewHolder) convertView.getTag();
        }

        final ServiceLineRecord item = (ServiceLineRecord) activity.sepItems.get(position);

        holder.directView.setText(item.getLineName());
        holder.sepView.setText(item.getInterval());
        holder.stationView.setText(item.getCompany());

        String time;
        // Splits the time on spaces. An empty value gives no pieces and so empty text, a single
        // piece is used as is, and with two or more pieces the second is taken, so a value like A
        // B shows B.
        String[] dateTimeSeps = TextUtils.split(item.getTime(), " ");
        if (dateTimeSeps.length <= 0) {
            time = "";
        }
        else if (dateTimeSeps.length == 1) {
            time = dateTimeSeps[0];
        }
        else { // 取出时间部份(第 2 段)
            time = dateTimeSeps[1];
        }
        // padLeft is called with width 8 and the fill character '0'.
        holder.lastArriveView.setText(StringUtils.padLeft(time, 8, '0')); // 补足 8 位

        return convertView;
    }

}
