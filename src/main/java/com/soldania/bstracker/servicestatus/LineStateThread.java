/*
 * Posts the summary line's name and company as a form on a background thread and stores the raw
 * reply in the activity's jsonText. Success sends 145, which SummaryHandler turns into
 * parseSummary; any exception sends 146, which only re-enables the buttons.
 */
package com.soldania.bstracker.servicestatus;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpUtils;
import unnamed.StringUtils;

/**
 * 服务信息 - 线路总览 - 请求线路状态线程
 *
 */
class LineStateThread extends Thread {
    final ServiceLineItemSummaryActivity activity;

    LineStateThread(ServiceLineItemSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            final String url = "http://203.0.113.20:7070/BusTrackerServer/RequestLineState";
            Map<String, String> params = new HashMap<>();
            String lineName = activity.lineInfo.getLineName();
            // Names for which isNumberRoad is true lose every 路 character; others are sent
            // unchanged.
            params.put("lineName", StringUtils.isNumberRoad(lineName) ? lineName.replaceAll("路", "") : lineName); // 只取数字
            params.put("companyName", activity.lineInfo.getCompany());

            activity.jsonText = HttpUtils.postForm(url, params);

            activity.sendMessageWhat(activity.handler, 145);
        } catch (Exception e) {
            Log.e(ServiceLineItemSummaryActivity.TAG, e.getLocalizedMessage(), e);
            activity.sendMessageWhat(activity.handler, 146);
        }
    }

}
