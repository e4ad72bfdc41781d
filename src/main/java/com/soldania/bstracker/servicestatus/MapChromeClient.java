/*
 * WebChromeClient for the map screen that writes the page's console output to the log.
 */
package com.soldania.bstracker.servicestatus;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * 服务信息 - 线路详情的地图
 *
 */
class MapChromeClient extends WebChromeClient {
    final ServiceLineDetailMapActivity activity;

    MapChromeClient(ServiceLineDetailMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        // Logs the source, line and message under the ChromeClient tag before the default handling
        // runs.
        Log.v("ChromeClient", "invoked: onConsoleMessage() - " + sourceID + ":" + lineNumber + " - " + message);
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The ConsoleMessage form adds nothing and returns whatever the base class returns.
        return super.onConsoleMessage(consoleMessage);
    }
}
