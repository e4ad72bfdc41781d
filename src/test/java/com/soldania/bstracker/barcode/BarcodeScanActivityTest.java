/*
 * Checks what the scanner does with a decoded code by feeding its camera one synthetic frame per
 * case. frame builds an NV21 buffer with a QR code drawn into the top-left square of its luminance
 * plane and the rest left at 0xFF. scan builds the activity, confirms the preview is running and
 * invokes the preview callback with that frame. The test then covers a blank frame, a URL code and
 * a plain station name.
 */
package com.soldania.bstracker.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soldania.bstracker.browser.BrowserActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanActivityTest {

	/** A preview frame (NV21) of the camera's preview size showing the code, or blank. */
	static byte[] frame(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 holds a full luminance plane plus chroma at quarter resolution, 1.5 bytes per
		// pixel; 640 by 480 needs 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 0xFF);
		if (text != null) {
			int side = Math.min(size.width, size.height);
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
					Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
			for (int y = 0; y < side; y++) {
				for (int x = 0; x < side; x++) {
					// Only the luminance plane is written, one row of width bytes per y; dark
					// modules become 0.
					frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 0xFF;
				}
			}
		}
		return frame;
	}

	/** Starts the scanner as the forecast page does and hands its camera one frame. */
	static BarcodeScanActivity scan(String text) throws Exception {
		ActivityController<BarcodeScanActivity> controller = Robolectric.buildActivity(BarcodeScanActivity.class,
				new Intent()).setup();
		BarcodeScanActivity scanner = controller.get();
		assertTrue(shadowOf(scanner.camera).isPreviewing());
		shadowOf(scanner.camera).invokePreviewCallback(frame(scanner.camera, text));
		return scanner;
	}

	@Test
	public void aScannedCodeOpensItsUrlOrQueriesItsStation() throws Exception {
		BarcodeScanActivity blank = scan(null);
		// A frame without a code starts nothing and leaves the scanner open for further frames.
		assertNull(shadowOf(blank).getNextStartedActivity());
		assertFalse(blank.isFinishing());

		// A URL code is opened unchanged in BrowserActivity and the scanner finishes.
		BarcodeScanActivity url = scan("http://203.0.113.40:8989/MobileWeb/Station.aspx?id=12");
		Intent page = shadowOf(url).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://203.0.113.40:8989/MobileWeb/Station.aspx?id=12", page.getStringExtra("url"));
		assertTrue(url.isFinishing());

		// Text that is not a URL becomes a station search page, with the text percent-encoded as
		// UTF-8 and a forecast title.
		Intent station = shadowOf(scan("徐家汇")).getNextStartedActivity();
		assertEquals("http://203.0.113.40:8989/MobileWeb/SearchStations.aspx?station=%E5%BE%90%E5%AE%B6%E6%B1%87",
				station.getStringExtra("url"));
		assertEquals("线路预报", station.getStringExtra("title"));
	}
}
