/*
 * On a click, opens OperateLineDateReportActivity for the line this listener was built with. It
 * passes that line's code and name, plus the state and company read from the clicked view's tags.
 */
package com.soldania.bstracker.live;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.R;

class DateReportClickListener implements View.OnClickListener {
    DateReportClickListener(LineListAdapter adapter, String lineCode, String lineName) {
        this.adapter = adapter;
        this.lineCode = lineCode;
        this.lineName = lineName;
    }

    @Override
    public void onClick(View view) {
        // The tags are read when the click happens, so the extras carry whatever the row view
        // holds at that moment.
        adapter.activity.startActivity(new Intent(adapter.context, OperateLineDateReportActivity.class)
                .putExtra("LineCode", lineCode)
                .putExtra("LineName", lineName)
                .putExtra("state", (Integer)(view.getTag(R.id.lineState)))
                .putExtra("company", (String)(view.getTag(R.id.lineCompanyName))));
    }

    final LineListAdapter adapter;
    final String lineCode;
    final String lineName;
}
