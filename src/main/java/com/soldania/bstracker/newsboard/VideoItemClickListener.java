/*
 * Click handler for one video row, holding that row's JSON item. It opens MediaPlayerActivity with
 * the item's "path" and "title", which that activity reads to build its media URL and caption.
 */
package com.soldania.bstracker.newsboard;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

class VideoItemClickListener implements View.OnClickListener {

    final VideoNewsAdapter adapter;

    final JSONObject item;

    VideoItemClickListener(VideoNewsAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // optString yields an empty string when the key is absent.
        String path = item.optString("path");

        Intent intent = new Intent(adapter.activity, MediaPlayerActivity.class);
        intent.putExtra("path", path)
                .putExtra("title", item.optString("title"));
        adapter.activity.startActivity(intent);
    }
};
