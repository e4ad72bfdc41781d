/*
 * Back button handler for the map screen; each click finishes the ServiceLineDetailMapActivity
 * given to the constructor.
 */
package com.soldania.bstracker.servicestatus;

import android.view.View;

/**
 * 服务信息 - 线路详情的地图 - 返回按钮绑定单击事件
 *
 */
class MapBackClickListener implements View.OnClickListener {
    final ServiceLineDetailMapActivity activity;

    MapBackClickListener(ServiceLineDetailMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
