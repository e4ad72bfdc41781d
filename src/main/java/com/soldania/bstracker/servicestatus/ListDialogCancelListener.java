/*
 * Dialog button handler for the line list screen that cancels the clicked dialog; neither the held
 * activity nor the which argument is used.
 */
package com.soldania.bstracker.servicestatus;

import android.content.DialogInterface;

/**
 * 服务信息 - 线路列表 - 取消对话框单击事件
 *
 */
class ListDialogCancelListener implements DialogInterface.OnClickListener {
    final ServiceLineListActivity activity;

    ListDialogCancelListener(ServiceLineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
