/*
 * Shows a zoomable WebView for one line. onCreate keeps the "lineCode" extra, prepares the view,
 * and finally starts DiagramLoadThread with this activity. Both lineCode and webView are assigned
 * before the thread starts, so the thread never sees them unset.
 */
package com.soldania.bstracker.servicestatus;

import android.os.Bundle;
import android.webkit.WebView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

/**
 * 服务信息 - 线路走向图: the diagram page of the line named by the "lineCode" extra.
 */
public class ServiceLineDiagramActivity extends BaseActivity {

	static final String TAG = ServiceLineDiagramActivity.class.getSimpleName();

	String lineCode;

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_line_web);
		// Kept as a field rather than a local so code outside onCreate, given this activity, can
		// reach it.
		lineCode = getIntent().getStringExtra("lineCode");

		NavigationView nav = (NavigationView) findViewById(R.id.nav);
		nav.setCenterTextRes(this, R.string.nav_service_line_diagram);
		nav.showBackIcon();
		nav.setLeftOnClickListener(new DiagramBackClickListener(this));

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Started last, after every field and setting above is in place.
		new DiagramLoadThread(this).start();
	}
}
