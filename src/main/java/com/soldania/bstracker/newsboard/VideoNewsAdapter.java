/*
 * Adapts the activity's items list to video rows. The count and the items come straight from that
 * list, and each item's id is its position. Each row is a NewsItemView filled from the JSON
 * object's createTime, title and id, registered for the context menu and given a
 * VideoItemClickListener for that object.
 */
package com.soldania.bstracker.newsboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONObject;

class VideoNewsAdapter extends BaseAdapter {

    final VideoNewsActivity activity;

    Context context;

    public VideoNewsAdapter(VideoNewsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // The cast holds because parseResponse adds only JSONObjects.
        JSONObject obj = (JSONObject) activity.items.get(index);

        NewsItemView newsView = new NewsItemView(this.context);

        newsView.setNewsCreateTime(obj.optString("createTime"));
        newsView.setNewsTitle(obj.optString("title"));
        newsView.setTextId(obj.optString("id"));

        activity.registerForContextMenu(newsView);

        newsView.setOnClickListener(new VideoItemClickListener(this, obj));
        return newsView;
    }
}
