/*
 * Caches the four TextViews of one long-interval row so IntervalListAdapter fills recycled rows
 * without repeated findViewById calls.
 */
package com.soldania.bstracker.servicestatus;

import android.widget.TextView;

/**
 * 服务信息 - 线路详情 - 长发车间隔保持容器类
 *
 */
class IntervalViewHolder {
    final IntervalListAdapter adapter;

    TextView directView;
    TextView sepView;
    TextView stationView;
    TextView lastArriveView;

    IntervalViewHolder(IntervalListAdapter adapter) {
        this.adapter = adapter;
    }
}
