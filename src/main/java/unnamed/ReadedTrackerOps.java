/*
 * Records tracker ids in the readed_tracker table and answers whether an id has a row there. The
 * check only counts matching rows, so inserting the same id twice still reads as one read tracker.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** The server trackers this phone has opened, in the provider's readed_tracker table. */
public class ReadedTrackerOps {
	public static final Uri CONTENT_URI = Uri.parse("content://com.soldania.bstracker.provider/readed_tracker");

	public static boolean isTrackerReaded(ContentResolver cr, String trackerId) {
		Cursor cursor = cr.query(CONTENT_URI, new String[] { "ID" }, "tracker_id=?", new String[] { trackerId }, null);
		// A null cursor counts as not read.
		if (cursor == null) {
			return false;
		}
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}

	public static void insertReadedTracker(ContentResolver cr, String trackerId) {
		ContentValues values = new ContentValues();
		values.put("tracker_id", trackerId);
		cr.insert(CONTENT_URI, values);
	}
}
