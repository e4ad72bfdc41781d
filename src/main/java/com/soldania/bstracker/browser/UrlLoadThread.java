package com.soldania.bstracker.browser;

/**
 * Passes one URL to the activity's WebView. BrowserActivity.loadUrl creates one per call.
 */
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
		activity.webView.loadUrl(url);
	}
}
