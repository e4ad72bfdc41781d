/*
 * Passes every touch on the interval list to the detail screen's gesture detector, so a wide
 * horizontal fling flips pages while the list still scrolls and takes taps as usual.
 */
package com.soldania.bstracker.servicestatus;

import android.view.MotionEvent;
import android.view.View;

/**
 * 服务信息 - 线路详情 - 发车间隔列表触摸事件监听
 *
 */
class IntervalListTouchListener implements View.OnTouchListener {
    final ServiceLineDetailActivity activity;

    IntervalListTouchListener(ServiceLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        // As in VehicleListTouchListener, events go to the gesture detector and stay unconsumed
        // for the view.
        return false;
    }
}
