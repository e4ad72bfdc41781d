/*
 * Back button handler for the line results screen; each click finishes the
 * ServiceLineListItemActivity passed to the constructor.
 */
package com.soldania.bstracker.servicestatus;

import android.view.View;

/**
 * 服务信息 - 线路列表 - 返回按钮绑定单击事件
 *
 */
class ItemBackClickListener implements View.OnClickListener {
    final ServiceLineListItemActivity activity;

    ItemBackClickListener(ServiceLineListItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
