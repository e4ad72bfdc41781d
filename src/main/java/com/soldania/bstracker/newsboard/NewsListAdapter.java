/*
 * Adapts the activity's shared items list of JSON news objects to list rows. Counts and lookups
 * read that list directly, and each row shows a formatted creation time and title and opens the
 * detail screen on click.
 */
package com.soldania.bstracker.newsboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Date;

import org.json.JSONObject;

class NewsListAdapter extends BaseAdapter {

    final TextNewsActivity activity;
    Context context;

    public NewsListAdapter(TextNewsActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the activity's list live; no copy of it is held here.
        return this.activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = (JSONObject) activity.items.get(position);
        // A fresh NewsItemView is built for every call; convertView is not used.
        NewsItemView view = new NewsItemView(context);

        // createTime is in seconds and is scaled to milliseconds for Date, so "1400000000" becomes
        // 1400000000000. A missing or non-numeric value makes parseLong throw
        // NumberFormatException.
        long createTime = Long.parseLong(item.optString("createTime"));
        view.setNewsCreateTime(activity.dateFormat.format(new Date(createTime * 1000)));
        view.setNewsTitle(item.optString("title"));
        view.setTextId(item.optString("id"));

        // Registers each row for the activity's context menu and attaches a click listener bound
        // to this row's item.
        activity.registerForContextMenu(view);
        view.setOnClickListener(new NewsItemClickListener(this, item));

        return view;
    }
}
