/*
 * Click handler for the line list screen's close button: any click simply finishes the
 * ServiceLineListActivity it was built with.
 */
package com.soldania.bstracker.servicestatus;

import android.view.View;

/**
 * 服务信息 - 线路列表 - 关闭按钮绑定单击事件
 *
 */
class CloseClickListener implements View.OnClickListener {
    final ServiceLineListActivity activity;

    CloseClickListener(ServiceLineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
