/*
 * Web page screen: onCreate reads a title and a url from the launching intent, sets up the
 * navigation bar and the WebView, then starts loading. The first page and each clicked link both
 * go through loadUrl, which hands the url to UrlLoadThread. BrowserWebViewClient routes clicked
 * links back to loadUrl, and BackClickListener closes the screen.
 */
package com.soldania.bstracker.browser;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

public class BrowserActivity extends BaseActivity {

	NavigationView navView;

	WebView webView;

	String title;

	String url;

	int progress = 100;

	final void loadUrl(String url) {
		new UrlLoadThread(this, url).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);

		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");

		navView = (NavigationView) findViewById(R.id.nav);
		webView = (WebView) findViewById(R.id.webView);

		navView.showBackIcon();
		navView.setLeftOnClickListener(new BackClickListener(this));
		navView.setCenterText(this, title);
		// A missing title hides the navigation bar entirely, so the page fills the screen.
		if (title == null) {
			navView.setVisibility(View.GONE);
		} else {
			navView.setVisibility(View.VISIBLE);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new BrowserWebViewClient(this));

		loadUrl(url);
	}
}
