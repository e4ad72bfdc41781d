/*
 * Opens ServiceLineDiagramActivity for the line shown on the summary screen, passing the line's
 * name under the lineCode extra, which DiagramLoadThread later encodes into the diagram query.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.view.View;

/**
 * 服务信息 - 线路总览 - 线路总览打开按钮绑定单击事件
 *
 */
class DiagramOpenClickListener implements View.OnClickListener {
    final ServiceLineItemSummaryActivity activity;

    DiagramOpenClickListener(ServiceLineItemSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, ServiceLineDiagramActivity.class);
        intent.putExtra("lineCode", activity.lineInfo.getLineName());
        activity.startActivity(intent);
    }
}
