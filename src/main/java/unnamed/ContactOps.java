/*
 * Wraps the provider's contact table in static helpers that each take the caller's
 * ContentResolver, so the class holds no state of its own. The query passes its arguments through
 * unchanged.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** The quick-dial contacts, in the provider's contact table. */
public class ContactOps {
	public static final Uri CONTENT_URI = Uri.parse("content://com.soldania.bstracker.provider/contact");

	public static Cursor queryContacts(ContentResolver cr, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return cr.query(CONTENT_URI, projection, selection, selectionArgs, sortOrder);
	}

	public static void deleteAllContacts(ContentResolver cr) {
		// A null selection and null arguments match every row, so this empties the table.
		cr.delete(CONTENT_URI, null, null);
	}

	public static void insertContact(ContentResolver cr, String userName, String userNamePinyin, String mobileNumber,
			String company, String department, Integer photoId, int displayOrder) {
		ContentValues values = new ContentValues();
		values.put("user_name", userName);
		values.put("user_name_pinyin", userNamePinyin);
		values.put("mobile_number", mobileNumber);
		values.put("company", company);
		values.put("department", department);
		// photoId is an Integer and may be null, which stores a null value in the column.
		values.put("photo_id", photoId);
		values.put("display_order", displayOrder);
		cr.insert(CONTENT_URI, values);
	}
}
