/*
 * Caches the six TextViews of one vehicle row, reached through the row's tag, so
 * VehicleListAdapter can refill a recycled row without looking them up again.
 */
package com.soldania.bstracker.servicestatus;

import android.widget.TextView;

/**
 * 服务信息 - 线路详情 - 车辆保持容器类
 *
 */
class VehicleViewHolder {
    final VehicleListAdapter adapter;

    // 车牌号
    TextView vehicleNoView;

    // 司机名
    TextView driverNameView;

    // 车次
    TextView actualCompareView;

    // 总里程
    TextView fullMileageView;

    // 营运里程
    TextView serviceMileageView;

    // 非营运里程
    TextView unServiceMileageView;

    VehicleViewHolder(VehicleListAdapter adapter) {
        this.adapter = adapter;
    }
}
