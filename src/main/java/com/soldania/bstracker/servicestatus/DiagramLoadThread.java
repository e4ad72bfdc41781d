/*
 * Builds the diagram page address on a separate thread. The activity's lineCode is GBK
 * URL-encoded, appended as the roadline query value, passed through HttpUtils.serverUrl and handed
 * to the activity's webView.
 */
package com.soldania.bstracker.servicestatus;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.HttpUtils;

/**
 * 服务信息 - 线路总览 - 加载数据线程
 *
 */
class DiagramLoadThread extends Thread {
    final ServiceLineDiagramActivity activity;

    DiagramLoadThread(ServiceLineDiagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String lineCode = URLEncoder.encode(activity.lineCode, "GBK");
            final String url = "http://203.0.113.10:8181/index.htm?user=test&roadline=" + lineCode;
            activity.webView.loadUrl(HttpUtils.serverUrl(url));

        } catch (UnsupportedEncodingException e) {
            // On an encoding failure only the log entry is written and no page is loaded.
            Log.e(ServiceLineDiagramActivity.TAG, e.getLocalizedMessage(), e);
        }
    }
}
