/*
 * Intercepts each link the WebView would follow and sends it through the activity's loadUrl
 * instead.
 */
package com.soldania.bstracker.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
	final BrowserActivity activity;

	BrowserWebViewClient(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.loadUrl(url);
		// Returning true tells the WebView not to load the url itself.
		return true;
	}
}
