/*
 * Builds the bus map address from the summary line's name, GBK URL-encoded as the slRoadLine
 * value, and asks the activity to open it with openUrl.
 */
package com.soldania.bstracker.servicestatus;

import android.util.Log;
import android.view.View;

import java.net.URLEncoder;

/**
 * 服务信息 - 线路总览 - 地图打开按钮绑定单击事件
 *
 */
class MapOpenClickListener implements View.OnClickListener {
    final ServiceLineItemSummaryActivity activity;

    MapOpenClickListener(ServiceLineItemSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        StringBuffer url = new StringBuffer();
        url.append("http://203.0.113.30:8989/MobileWeb/SearchMapforRoadLine.htm?slRoadLine=");
        String roadLine = activity.lineInfo.getLineName();
        try {
            // If encoding throws, the error is logged and the unencoded name is appended instead.
            roadLine = URLEncoder.encode(roadLine, "GBK");
        } catch (Exception e) {
            Log.e("线路详情 - 巴士地图", e.getLocalizedMessage(), e);
        }
        url.append(roadLine);

        activity.openUrl(url.toString());
    }
}
