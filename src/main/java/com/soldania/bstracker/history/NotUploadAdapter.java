/*
 * Feeds NotUploadView's trackerList to a list widget. Each position gets a row view built from a
 * map of location, createTime, problemType and trackerId, plus a click listener that opens that
 * tracker. The list is read from the view on every call, so replacing trackerList and calling
 * notifyDataSetChanged refreshes the rows, as NotUploadHandler does.
 */
package com.soldania.bstracker.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;

class NotUploadAdapter extends BaseAdapter {
    final NotUploadView view;
    Context context;

    public NotUploadAdapter(NotUploadView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.view.trackerList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.view.trackerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> resultMap = (HashMap<String, Object>) this.view.trackerList
                .get(position);
        // convertView is not reused; a new row is inflated on each call.
        NotUploadItemView itemView = new NotUploadItemView(this.context);
        itemView.setLocation((String) resultMap.get("location"));
        itemView.setCreateTime((String) resultMap.get("createTime"));
        itemView.setProblemType((String) resultMap.get("problemType"));
        itemView.setTrackerId((Integer) resultMap.get("trackerId"));
        this.view.registerForContextMenu(itemView);
        itemView.setOnClickListener(new AdapterItemClickListener(this, resultMap));
        return itemView;
    }
}
