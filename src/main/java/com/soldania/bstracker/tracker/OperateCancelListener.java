/*
 * Closes the operation screen with RESULT_CANCELED and no result intent, so none of the Comment,
 * Images or OptId extras that OperateConfirmListener sets are returned.
 */
package com.soldania.bstracker.tracker;

import android.app.Activity;
import android.view.View;

/**
 * 事件操作界面取消按钮监听器。
 * @see {@link TrackerOperateView}
 * */
class OperateCancelListener implements View.OnClickListener {

    final TrackerOperateView operateView;

    OperateCancelListener(TrackerOperateView trackerOperateView) {

        this.operateView = trackerOperateView;
    }

    @Override
    public void onClick(View arg0) {

        operateView.setResult(Activity.RESULT_CANCELED);
        operateView.finish();
    }
}
