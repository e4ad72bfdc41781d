/*
 * Checks ForecastActivity: the query button is enabled only once the station text is not blank. A
 * query opens BrowserActivity on the station search page, with the station name percent-encoded as
 * UTF-8 and the menu title as the page title. The scan button instead opens the barcode scanner
 * and finishes the forecast screen. Fetching the built URL from the test server shows the encoded
 * name arrives back as 人民广场.
 */
package com.soldania.bstracker.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;
import com.soldania.bstracker.barcode.BarcodeScanActivity;
import com.soldania.bstracker.browser.BrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.BackendServer;
import unnamed.HttpUtils;

@RunWith(RobolectricTestRunner.class)
public class ForecastActivityTest {

	/**
	 * The station name is appended directly after "station=".
	 */
	static final String STATION_PAGE = "http://203.0.113.40:8989/MobileWeb/SearchStations.aspx?station=";

	BackendServer server;

	@After
	public void tearDown() {
		TestSupport.stopServer(server);
	}

	@Test
	public void queryOpensTheStationPageOnceAStationIsTyped() throws Exception {
		ForecastActivity forecast = Robolectric.buildActivity(ForecastActivity.class,
				new Intent().putExtra("MenuId", R.id.subMenuXlyb)).setup().get();
		assertFalse(forecast.queryButton.isEnabled());
		// Whitespace alone keeps the button disabled.
		forecast.stationText.setText("  ");
		assertFalse(forecast.queryButton.isEnabled());
		forecast.stationText.setText("人民广场");
		assertTrue(forecast.queryButton.isEnabled());

		forecast.queryButton.performClick();
		Intent page = shadowOf(forecast).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
		// 人民广场 is four characters of three UTF-8 bytes each, giving twelve %XX escapes.
		assertEquals(STATION_PAGE + "%E4%BA%BA%E6%B0%91%E5%B9%BF%E5%9C%BA", page.getStringExtra("url"));
		assertEquals("线路预报", page.getStringExtra("title"));
		// The server is started only after the click, so building the page intent needs no
		// network.
		server = TestSupport.startServer("{}");
		assertTrue(HttpUtils.get(page.getStringExtra("url"), null).contains("<h1>站点查询</h1><dl><dt>station</dt><dd>人民广场</dd>"));
	}

	@Test
	public void scanOpensTheScannerInsteadOfThisPage() {
		ForecastActivity forecast = Robolectric.buildActivity(ForecastActivity.class).setup().get();
		forecast.scanButton.performClick();
		assertEquals(BarcodeScanActivity.class.getName(),
				shadowOf(forecast).getNextStartedActivity().getComponent().getClassName());
		assertTrue(forecast.isFinishing());
	}
}
