/*
 * Maps ProblemReport objects to and from the tracker_history table through the ContentResolver.
 * Every read goes through the private query method, which selects a fixed column list, orders by
 * ID descending and always closes the cursor. The per-user methods build their WHERE clause with
 * userSelection and their arguments with userArgs, which must agree on the number of placeholders.
 * Rows are inserted with is_uploaded 0 and markProblemReportUploaded sets it to 1; the flag is
 * never read back into the bean.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/** Reports kept on the phone, in the provider's tracker_history table. */
public class ProblemReportOps {
	public static final Uri CONTENT_URI = Uri.parse("content://com.soldania.bstracker.provider/tracker_history");

	public static int insertProblemReport(ContentResolver cr, ProblemReport report) {
		ContentValues values = new ContentValues();
		values.put("location", report.getLocation());
		values.put("problem_type", report.getProblemType());
		values.put("user_name", report.getUserName());
		values.put("password", report.getPassword());
		values.put("coordinate", report.getCoordinate());
		values.put("create_time", report.getCreateTime());
		values.put("is_uploaded", 0);
		// parseId reads the new row id from the last segment of the Uri the provider returns; the
		// cast narrows the long to int.
		return (int) ContentUris.parseId(cr.insert(CONTENT_URI, values));
	}

	public static ProblemReport getProblemReport(ContentResolver cr, int id) {
		ArrayList reports = query(cr, "ID=?", new String[] { String.valueOf(id) });
		// An id that matches no row gives null rather than an empty bean.
		return reports.isEmpty() ? null : (ProblemReport) reports.get(0);
	}

	/** The reports of a user (null: stored without a user), uploaded or not, newest first. */
	public static ArrayList queryProblemReports(ContentResolver cr, String userName, boolean uploaded) {
		return query(cr, userSelection(userName), userArgs(userName, uploaded));
	}

	public static int countProblemReports(ContentResolver cr, String userName, boolean uploaded) {
		// Counts by loading every matching report, so it costs as much as the full query.
		return queryProblemReports(cr, userName, uploaded).size();
	}

	public static void markProblemReportUploaded(ContentResolver cr, int id) {
		ContentValues values = new ContentValues();
		values.put("is_uploaded", 1);
		cr.update(CONTENT_URI, values, "ID=?", new String[] { String.valueOf(id) });
	}

	public static void deleteProblemReport(ContentResolver cr, int id) {
		cr.delete(CONTENT_URI, "ID=?", new String[] { String.valueOf(id) });
	}

	private static String userSelection(String userName) {
		// SQL needs IS NULL to match a null column, since user_name=? never matches NULL; a null
		// user gives "user_name IS NULL AND is_uploaded=?".
		return (userName == null ? "user_name IS NULL" : "user_name=?") + " AND is_uploaded=?";
	}

	private static String[] userArgs(String userName, boolean uploaded) {
		String flag = uploaded ? "1" : "0";
		// Must line up with userSelection's placeholders: one argument without a user, two with
		// one, such as {name, "1"}.
		return userName == null ? new String[] { flag } : new String[] { userName, flag };
	}

	private static ArrayList query(ContentResolver cr, String selection, String[] args) {
		ArrayList reports = new ArrayList();
		Cursor cursor = cr.query(CONTENT_URI, new String[] { "ID", "location", "problem_type", "user_name",
				"password", "coordinate", "create_time" }, selection, args, "ID DESC");
		// A null cursor from the resolver yields an empty list, never null.
		if (cursor == null) {
			return reports;
		}
		try {
			while (cursor.moveToNext()) {
				ProblemReport report = new ProblemReport();
				// Column indexes follow the projection order above, so changing one needs the
				// other changed too.
				report.setId(cursor.getInt(0));
				report.setLocation(cursor.getString(1));
				report.setProblemType(cursor.getString(2));
				report.setUserName(cursor.getString(3));
				report.setPassword(cursor.getString(4));
				report.setCoordinate(cursor.getString(5));
				report.setCreateTime(cursor.getString(6));
				reports.add(report);
			}
		} finally {
			cursor.close();
		}
		return reports;
	}
}
