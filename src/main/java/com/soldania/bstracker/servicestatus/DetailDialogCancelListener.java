/*
 * Dialog button handler for the line detail screen that only cancels the clicked dialog; the held
 * activity and the button id are not used.
 */
package com.soldania.bstracker.servicestatus;

import android.content.DialogInterface;

/**
 * 服务信息 - 线路详情 - 取消对话框绑定单击事件
 *
 */
class DetailDialogCancelListener implements DialogInterface.OnClickListener {
    final ServiceLineDetailActivity activity;

    DetailDialogCancelListener(ServiceLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
