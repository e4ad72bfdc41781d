/*
 * Opens MeetingDetailActivity for the tapped meeting, using adapter.activity as the context and
 * passing only the item's id under the extra key "id".
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Intent;
import android.view.View;

class MeetingItemClickListener implements View.OnClickListener {
    final MeetingAnnounceAdapter adapter;
    final MeetingItem item;

    MeetingItemClickListener(MeetingAnnounceAdapter adapter, MeetingItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(adapter.activity, MeetingDetailActivity.class)
                .putExtra("id", item.getId()));
    }
}
