/*
 * Exercises BrowserActivity's page loading and WebViewWithFling's touch handling. The first test
 * sets bstracker.server and checks that both the first page and a followed link are loaded from
 * that server with their paths kept, and that the nav view shows only when a title is given. The
 * second wraps the WebView's provider in reflective proxies to record which touch actions reach
 * it. tearDown clears the property through stopServer(null).
 */
package com.soldania.bstracker.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.soldania.bstracker.TestSupport;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

	@After
	public void tearDown() {
		TestSupport.stopServer(null);
	}

	@Test
	public void loadsItsPageAndFollowedLinksThroughTheServerSetting() throws Exception {
		// Set before the activity is built, so its first load already uses this server.
		System.setProperty("bstracker.server", "http://127.0.0.1:8123");
		BrowserActivity untitled = Robolectric.buildActivity(BrowserActivity.class, new Intent()
				.putExtra("url", "http://203.0.113.30:8181/BusState.aspx")).setup().get();
		ShadowWebView web = shadowOf(untitled.webView);
		TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
		// The page's own host and port are replaced by the configured server while /BusState.aspx
		// is kept.
		assertEquals("http://127.0.0.1:8123/BusState.aspx", web.getLastLoadedUrl());
		assertEquals(View.GONE, untitled.navView.getVisibility());

		BrowserActivity titled = Robolectric.buildActivity(BrowserActivity.class, new Intent()
				.putExtra("url", "http://www.busline.example/m/help/help.htm").putExtra("title", "使用帮助"))
				.setup().get();
		assertEquals(View.VISIBLE, titled.navView.getVisibility());
		ShadowWebView titledWeb = shadowOf(titled.webView);
		TestSupport.waitFor(() -> titledWeb.getLastLoadedUrl() != null);
		// Calls the client's override directly, as a tapped link would, to check that followed
		// links are rewritten too.
		titledWeb.getWebViewClient().shouldOverrideUrlLoading(titled.webView, "http://www.busline.example/m/help/p2.htm");
		TestSupport.waitFor(() -> titledWeb.getLastLoadedUrl().endsWith("p2.htm"));
		assertEquals("http://127.0.0.1:8123/m/help/p2.htm", titledWeb.getLastLoadedUrl());
	}

	@Test
	public void aTapOnAFlingWebViewReachesTheWebView() throws Exception {
		// Both swipe handlers are stubbed to return true; the test checks that a plain tap still
		// reaches the WebView.
		WebViewWithFling web = new WebViewWithFling(RuntimeEnvironment.getApplication(), null) {
			public boolean onSwipeLeft() {
				return true;
			}

			public boolean onSwipeRight() {
				return true;
			}
		};
		// The WebView's own touch handling is its provider's view delegate: count what reaches it.
		List<Integer> reached = new ArrayList<Integer>();
		Object provider = ReflectionHelpers.getField(web, "mProvider");
		Object delegate = ReflectionHelpers.callInstanceMethod(provider, "getViewDelegate");
		// Every provider call is passed to the real provider except getViewDelegate, whose result
		// is wrapped so each onTouchEvent action is recorded before being forwarded.
		ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(WebView.class.getClassLoader(),
				provider.getClass().getInterfaces(), (p, m, a) -> !m.getName().equals("getViewDelegate") ? m.invoke(provider, a)
						: Proxy.newProxyInstance(WebView.class.getClassLoader(), delegate.getClass().getInterfaces(), (d, dm, da) -> {
							if (dm.getName().equals("onTouchEvent")) {
								reached.add(((MotionEvent) da[0]).getAction());
							}
							return dm.invoke(delegate, da);
						})));
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Same position 50 ms after the down event, so the pair is a tap rather than a swipe.
		web.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), reached);
	}
}
