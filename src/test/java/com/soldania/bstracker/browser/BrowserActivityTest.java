package com.soldania.bstracker.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.soldania.bstracker.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

	@After
	public void tearDown() {
		TestSupport.stopServer(null);
	}

	@Test
	public void loadsItsPageAndFollowedLinksThroughTheServerSetting() throws Exception {
		System.setProperty("bstracker.server", "http://127.0.0.1:8123");
		BrowserActivity untitled = Robolectric.buildActivity(BrowserActivity.class, new Intent()
				.putExtra("url", "http://203.0.113.30:8181/BusState.aspx")).setup().get();
		ShadowWebView web = shadowOf(untitled.webView);
		TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
		assertEquals("http://127.0.0.1:8123/BusState.aspx", web.getLastLoadedUrl());
		assertEquals(View.GONE, untitled.navView.getVisibility());

		BrowserActivity titled = Robolectric.buildActivity(BrowserActivity.class, new Intent()
				.putExtra("url", "http://www.busline.example/m/help/help.htm").putExtra("title", "使用帮助"))
				.setup().get();
		assertEquals(View.VISIBLE, titled.navView.getVisibility());
		ShadowWebView titledWeb = shadowOf(titled.webView);
		TestSupport.waitFor(() -> titledWeb.getLastLoadedUrl() != null);
		titledWeb.getWebViewClient().shouldOverrideUrlLoading(titled.webView, "http://www.busline.example/m/help/p2.htm");
		TestSupport.waitFor(() -> titledWeb.getLastLoadedUrl().endsWith("p2.htm"));
		assertEquals("http://127.0.0.1:8123/m/help/p2.htm", titledWeb.getLastLoadedUrl());
	}
}
