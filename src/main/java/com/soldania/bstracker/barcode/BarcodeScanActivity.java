/*
 * Runs a QR scanner screen: the camera opens in onResume and is released in onPause, and ZXing
 * reads each preview frame until one decodes. The camera and the preview surface can appear in
 * either order, so both onResume and surfaceCreated attach the holder to the camera when the other
 * already exists. On the first decoded frame the callback is removed, the text goes to the browser
 * or the station search, and the screen finishes.
 */
package com.soldania.bstracker.barcode;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.forecast.ForecastQueryListener;

import java.io.IOException;

/**
 * 扫描二维码：decodes the camera's preview frames; a URL opens in the in-app browser, any other
 * text is queried as a station name.
 */
public class BarcodeScanActivity extends BaseActivity implements Camera.PreviewCallback,
        SurfaceHolder.Callback {

    private static final String TAG = BarcodeScanActivity.class.getSimpleName();

    /**
     * Set in onResume, and cleared in onPause after the camera is released.
     */
    Camera camera;

    /**
     * The preview surface while it exists; null before surfaceCreated and after surfaceDestroyed.
     */
    SurfaceHolder holder;

    /**
     * One reader serves every frame and is reset after each attempt.
     */
    final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_scan);

        NavigationView nav = (NavigationView) findViewById(R.id.nav);
        nav.setCenterTextRes(this, R.string.text_scan_qr);
        nav.showBackIcon();
        nav.setLeftOnClickListener(backClickListener);

        ((SurfaceView) findViewById(R.id.scanPreview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            camera.setPreviewCallback(this);
            // The surface may not exist yet; in that case surfaceCreated attaches it later.
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera not available", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before the preview stops, so no frame arrives for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each frame is read as luminance at the full preview size, with the crop area covering
        // the whole frame and no horizontal mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text;
        try {
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false))))
                    .getText();
        } catch (ReaderException e) {
            return; // no code in this frame
        } finally {
            // Runs on both success and failure, clearing the reader's state before the next frame.
            reader.reset();
        }
        // Removing the callback stops later frames from decoding again while the screen closes.
        camera.setPreviewCallback(null);
        if (text.startsWith("http://") || text.startsWith("https://")) {
            openUrl(text);
        } else {
            ForecastQueryListener.queryStation(this, text);
        }
        // The scanner closes after the first successful decode, whichever screen it started.
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        // Attaches the surface when the camera opened first.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Log.e(TAG, "no preview display", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
    }
}
