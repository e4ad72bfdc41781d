/*
 * Shows a server page in a JavaScript-enabled WebView. onCreate sets up the navigation bar and the
 * view's clients, then hands the "url" extra to loadPage. loadPage resolves the url through
 * HttpUtils.serverUrl before loading it.
 */
package com.soldania.bstracker.servicestatus;

import android.os.Bundle;
import android.webkit.WebView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import unnamed.HttpUtils;

/**
 * 服务信息 - 巴士地图: the bus map page of a line ("url" extra); followed links load here too.
 */
public class ServiceLineDetailMapActivity extends BaseActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_line_web);

		NavigationView nav = (NavigationView) findViewById(R.id.nav);
		nav.setCenterTextRes(this, R.string.nav_service_line_map);
		nav.showBackIcon();
		nav.setLeftOnClickListener(new MapBackClickListener(this));

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MapWebViewClient(this));
		webView.setWebChromeClient(new MapChromeClient(this));
		loadPage(getIntent().getStringExtra("url"));
	}

	/**
	 * Package-visible so other code in this package can load a further page into the same view. It
	 * needs webView, which onCreate assigns, so it must not be called before onCreate.
	 */
	void loadPage(String url) {
		webView.loadUrl(HttpUtils.serverUrl(url));
	}
}
