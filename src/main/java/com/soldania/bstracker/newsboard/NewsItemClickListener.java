/*
 * Opens the detail screen for one news row. The JSON item captured at construction supplies the id
 * and folderName, which are passed as Intent extras to TextNewsDetailActivity.
 */
package com.soldania.bstracker.newsboard;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

class NewsItemClickListener implements View.OnClickListener {

    final NewsListAdapter adapter;
    final JSONObject item;

    NewsItemClickListener(NewsListAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // optString gives an empty string rather than null when a key is absent, so a missing id
        // or folderName reaches the detail screen as "".
        String textId = item.optString("id");
        String folderName = item.optString("folderName");
        Intent intent = new Intent(adapter.activity, TextNewsDetailActivity.class);
        intent.putExtra("id", textId);
        intent.putExtra("folderName", folderName);
        adapter.activity.startActivity(intent);
    }
}
