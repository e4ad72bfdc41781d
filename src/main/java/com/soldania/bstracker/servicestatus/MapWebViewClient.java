/*
 * Routes every link the map page follows to the activity's loadPage; returning true stops the
 * WebView from loading the address itself.
 */
package com.soldania.bstracker.servicestatus;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 服务信息 - 线路详情的地图
 *
 */
class MapWebViewClient extends WebViewClient {
    final ServiceLineDetailMapActivity activity;

    MapWebViewClient(ServiceLineDetailMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.loadPage(url);
        return true;// 交给本 WebView 加载处理
    }
}
