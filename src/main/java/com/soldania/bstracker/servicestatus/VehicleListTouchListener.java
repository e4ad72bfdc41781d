/*
 * Forwards every touch on the vehicle list to the detail activity's gestureDetector.
 * gestureDetector must be set before the first touch arrives, or onTouch throws.
 */
package com.soldania.bstracker.servicestatus;

import android.view.MotionEvent;
import android.view.View;

/**
 * 服务信息 - 线路详情 - 车辆列表触摸事件监听
 *
 */
class VehicleListTouchListener implements View.OnTouchListener {
    final ServiceLineDetailActivity activity;

    VehicleListTouchListener(ServiceLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.gestureDetector.onTouchEvent(event);
        // Returning false lets the view handle the touch itself after the gesture detector has
        // seen it.
        return false;
    }
}
