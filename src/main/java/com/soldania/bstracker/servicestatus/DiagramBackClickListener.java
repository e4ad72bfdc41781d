/*
 * Back button handler for the line diagram screen; each click finishes the
 * ServiceLineDiagramActivity held by this listener.
 */
package com.soldania.bstracker.servicestatus;

import android.view.View;

/**
 * 服务信息 - 线路总览 - 返回按钮绑定单击事件
 *
 */
class DiagramBackClickListener implements View.OnClickListener {
    final ServiceLineDiagramActivity activity;

    DiagramBackClickListener(ServiceLineDiagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
