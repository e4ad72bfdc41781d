/*
 * Checks two helper screens. Soft share shows the version text and closes from its nav left
 * button. The help screen loads a bundled HTML asset into its WebView, and the test opens that
 * same asset through AssetManager to check its heading.
 */
package com.soldania.bstracker.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.soldania.bstracker.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperScreensTest {

	@Test
	public void softShareShowsTheVersionAndCloses() {
		SoftShareActivity share = Robolectric.buildActivity(SoftShareActivity.class,
				new Intent().putExtra("MenuId", R.id.subMenuRjfx)).setup().get();
		assertEquals("当前软件版本为 1.0", share.versionText.getText().toString());
		share.nav.findViewById(R.id.leftButton).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void helpPageShowsItsAsset() throws Exception {
		HelperViewActivity help = Robolectric.buildActivity(HelperViewActivity.class).setup().get();
		WebView web = help.findViewById(R.id.webView);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("file:///android_asset/BusTrackerServerHelper.html", url);
		// URLs under the android_asset path map to the app's assets, so the text after the last
		// slash is the asset name to open.
		try (InputStream page = help.getAssets().open(url.substring(url.lastIndexOf('/') + 1))) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>使用帮助</h1>"));
		}
		help.nav.findViewById(R.id.leftButton).performClick();
		assertTrue(help.isFinishing());
	}
}
