/*
 * Back button handler for the line detail screen; each click finishes the
 * ServiceLineDetailActivity passed in at construction.
 */
package com.soldania.bstracker.servicestatus;

import android.view.View;

/**
 * 服务信息 - 线路详情 - 返回按钮绑定单击事件
 *
 */
class DetailBackClickListener implements View.OnClickListener {
    final ServiceLineDetailActivity activity;

    DetailBackClickListener(ServiceLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
