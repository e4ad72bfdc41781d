package com.soldania.bstracker;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * A screen that downloads files: the download threads record the saved file's path, and the
 * "打开文件" button of the download dialog opens it in an outside viewer.
 */
public class DownloadFileActivity extends BaseActivity {

	/** Path of the last downloaded file; "" while a download runs. Written by download threads. */
	volatile String fileToOpen = "";

	protected DialogInterface.OnClickListener openFileListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			String path = fileToOpen;
			// Returns without a word when the path is null or does not name a regular file, for
			// example the empty path held while a download runs.
			if (path == null || !new File(path).isFile()) {
				return;
			}
			// Takes the text after the last dot, lowercased, so "Report.PDF" gives "pdf"; a name
			// with no dot passes the whole name.
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					path.substring(path.lastIndexOf('.') + 1).toLowerCase());
			try {
				startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)),
						type == null ? "*/*" : type));
			} catch (ActivityNotFoundException e) {
				Log.e("DownloadFileActivity", e.getLocalizedMessage(), e);
			}
		}
	};

	public void setPendingPath(String path) {
		fileToOpen = path;
	}

	/**
	 * Only records the path; the file opens when the user taps the dialog's button.
	 */
	public void openFile(String path) {
		setPendingPath(path);
	}
}
