/*
 * Opens HistoryTrackerDetailView for the tapped row of UploadedView and passes the report's
 * trackerId as an extra.
 */
package com.soldania.bstracker.history;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class UploadedItemClickListener implements AdapterView.OnItemClickListener {

    UploadedItemClickListener(UploadedView view) {
        uploadedView = view;
    }

    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        // SimpleAdapter gives each row's position as its id, so id indexes trackerList directly.
        HashMap map = (HashMap) uploadedView.trackerList.get((int) id);
        int trackerId = ((Integer) map.get("trackerId")).intValue();
        Intent intent = new Intent(uploadedView, HistoryTrackerDetailView.class);
        intent.putExtra("trackerId", trackerId);
        uploadedView.startActivity(intent);
    }

    final UploadedView uploadedView;
}
