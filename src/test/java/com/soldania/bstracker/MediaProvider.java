/*
 * A minimal ContentProvider imitating the media store for tests. call answers any method name by
 * wrapping its arg path in a file Uri under EXTRA_STREAM, and query returns a row only for a Uri
 * ending in 7, holding whatever path the static picked field holds. Inserts, updates and deletes
 * are accepted and do nothing.
 */
package com.soldania.bstracker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/** The device's media store: scans a file to its own Uri, and gives the picked image's row (id 7). */
public class MediaProvider extends ContentProvider {
	/**
	 * Set by a test before the query runs; being static, it carries over between provider
	 * instances until it is reset.
	 */
	public static String picked;

	public boolean onCreate() {
		return true;
	}

	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
		return out;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID });
		// Any other Uri gets the same columns with no rows, so callers see an empty cursor rather
		// than null.
		if ("7".equals(uri.getLastPathSegment())) {
			rows.addRow(new Object[] { picked, 7 });
		}
		return rows;
	}

	public String getType(Uri uri) {
		return null;
	}

	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
