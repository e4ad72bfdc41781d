/*
 * Loads a url in the activity's WebView. run posts a task to the UI thread, where WebView calls
 * must run, and that task loads the address HttpUtils.serverUrl returns for the given url.
 */
package com.soldania.bstracker.browser;

import unnamed.HttpUtils;

class UrlLoadThread extends Thread {
	final BrowserActivity activity;

	final String url;

	UrlLoadThread(BrowserActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.webView.loadUrl(HttpUtils.serverUrl(url));
			}
		});
	}
}
