/*
 * Opens HistoryTrackerOperateActivity for one row of the not-uploaded list. NotUploadAdapter
 * builds one listener per row, holding that row's map, and the row's trackerId goes along as an
 * Intent extra.
 */
package com.soldania.bstracker.history;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class AdapterItemClickListener implements View.OnClickListener {
    final NotUploadAdapter adapter;
    final HashMap item;

    AdapterItemClickListener(NotUploadAdapter adapter,
                             HashMap resultMap) {
        this.adapter = adapter;
        this.item = resultMap;
    }

    @Override
    public void onClick(View v) {
        // A missing trackerId entry fails here when the value is unboxed.
        int trackerId = (Integer) item.get("trackerId");
        Intent intent = new Intent(
                this.adapter.view,
                HistoryTrackerOperateActivity.class);
        intent.putExtra("trackerId", trackerId);
        adapter.view.startActivity(intent);
    }
}
