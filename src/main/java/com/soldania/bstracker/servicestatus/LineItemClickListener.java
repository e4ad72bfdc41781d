/*
 * Opens ServiceLineItemSummaryActivity for one line row, putting the row's OaRecord into the
 * intent under lineInfo; the adapter supplies both the context for the intent and the activity
 * that starts it.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.view.View;

import unnamed.OaRecord;

/**
 * 服务信息 - 线路列表 - 线路项单击事件
 *
 */
class LineItemClickListener implements View.OnClickListener {
    final LineItemAdapter adapter;
    final OaRecord lineInfo;

    LineItemClickListener(LineItemAdapter adapter, OaRecord lineInfo) {
        this.adapter = adapter;
        this.lineInfo = lineInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ServiceLineItemSummaryActivity.class);
        intent.putExtra("lineInfo", lineInfo);
        adapter.activity.startActivity(intent);
    }
}
