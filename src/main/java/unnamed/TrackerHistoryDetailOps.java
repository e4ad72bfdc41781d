/*
 * Stores and reads report items in tracker_history_detail through the ContentResolver, keyed by
 * tracker_id. Items are read back sorted by ID, and all items of one report are removed together
 * by deleteTrackerHistoryDetails; there is no delete for a single item.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/** The items of kept reports, in the provider's tracker_history_detail table. */
public class TrackerHistoryDetailOps {
	public static final Uri CONTENT_URI = Uri.parse("content://com.soldania.bstracker.provider/tracker_history_detail");

	public static void insertTrackerHistoryDetail(ContentResolver cr, TrackerHistoryDetail detail) {
		ContentValues values = new ContentValues();
		values.put("content", detail.getContent());
		values.put("form_type", detail.getFormType());
		values.put("tracker_id", detail.getTrackerId());
		cr.insert(CONTENT_URI, values);
	}

	/** A report's items in the order they were stored. */
	public static ArrayList<TrackerHistoryDetail> queryTrackerHistoryDetails(ContentResolver cr, int trackerId) {
		ArrayList<TrackerHistoryDetail> details = new ArrayList<TrackerHistoryDetail>();
		Cursor cursor = cr.query(CONTENT_URI, new String[] { "content", "form_type", "tracker_id" }, "tracker_id=?",
				new String[] { String.valueOf(trackerId) }, "ID");
		// A null cursor yields an empty list, never null.
		if (cursor == null) {
			return details;
		}
		try {
			while (cursor.moveToNext()) {
				TrackerHistoryDetail detail = new TrackerHistoryDetail();
				detail.setContent(cursor.getString(0));
				// Columns are read by index in the projection's order, so the two must change
				// together.
				detail.setFormType(cursor.getInt(1));
				detail.setTrackerId(cursor.getInt(2));
				details.add(detail);
			}
		} finally {
			cursor.close();
		}
		return details;
	}

	public static void deleteTrackerHistoryDetails(ContentResolver cr, int trackerId) {
		// Removes every item of the report in one call; a tracker id with no items deletes
		// nothing.
		cr.delete(CONTENT_URI, "tracker_id=?", new String[] { String.valueOf(trackerId) });
	}
}
