/*
 * Downloads one image on a background thread and shows it in an ImageView on the UI thread.
 * doInBackground passes the first parameter as a URL to downloadBitmap, which decodes the stream
 * from HttpUtils.openStream. onPostExecute then hands the bitmap to showBitmap. The view is held
 * only weakly, so a view that is already gone is skipped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class BitmapDownloadTask extends AsyncTask {

	/**
	 * A weak reference to the imageview
	 */
	private final WeakReference imageViewRef;

	public BitmapDownloadTask(ImageView imageView) {
		// keep a reference to the imageview
		imageViewRef = new WeakReference(imageView);
	}

	/**
	 * Download bitmap
	 */
	protected Bitmap downloadBitmap(String... urls) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = HttpUtils.openStream(urls[0]);
			Log.d("download_bitmap_async_task", "download image file");
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.d("download_bitmap_async_task", e.getMessage(), e);
			// Any failure, including a bad URL or a network error, cancels the task and leaves
			// bitmap null.
			this.cancel(true);
		} finally {
			// openStream leaves closing to its caller, so the stream is closed here whether
			// decoding worked or not.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.d("download_bitmap_async_task", e.getMessage(), e);
				}
			}
		}

		return bitmap;
	}

	/**
	 * Modify the imageview's bitmap
	 */
	protected void showBitmap(Bitmap bitmap) {
		Bitmap result = bitmap;
		// A cancelled task clears the view instead of showing a partial or stale bitmap.
		if (isCancelled()) {
			result = null;
		}

		if (imageViewRef != null) {
			ImageView imageView = (ImageView) imageViewRef.get();
			if (imageView != null) {
				imageView.setImageBitmap(result);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return downloadBitmap((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}
}
