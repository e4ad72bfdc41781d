/*
 * Checks the content-provider storage behind problem reports, their detail rows, read marks,
 * contacts and the script-filled lookup tables. The first test switches the "phoneNum" preference
 * and shows three things: reports are filed under the current user, the pending count and lists
 * follow the uploaded flag, and deleting a report also removes its details. Every read goes
 * through the same ContentResolver that the ops classes write with.
 */
package com.soldania.bstracker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.soldania.bstracker.IdNamePair;
import com.soldania.bstracker.tracker.TrackerRepository;

import java.util.ArrayList;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ContactOps;
import unnamed.ProblemReport;
import unnamed.ProblemReportOps;
import unnamed.ReadedTrackerOps;
import unnamed.TrackerHistoryDetail;
import unnamed.TrackerHistoryDetailOps;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = context.getContentResolver();

	/**
	 * Every report gets the same coordinates, the same place and a single "Desc" description item;
	 * only the problem type carried in the intent varies.
	 */
	private ProblemReport create(String type) {
		TreeMap<String, IdNamePair> items = new TreeMap<String, IdNamePair>();
		items.put("Desc", new IdNamePair(0, "车门故障"));
		Intent intent = new Intent().putExtra("ProblemType", type);
		return TrackerRepository.createTracker(context, intent, "121.4,31.2", "人民广场", items);
	}

	@Test
	public void trackersAreKeptPerUserUntilDeleted() {
		// Created before any phoneNum is stored, so it falls outside the user's counts below and
		// reappears once phoneNum is removed.
		ProblemReport anonymous = create("车辆故障");
		context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("phoneNum", "13800000001").commit();
		ProblemReport first = create("车辆故障");
		ProblemReport second = create("紧急事件");
		// Two, not three, because the count covers only the current user's reports that are not
		// uploaded.
		assertEquals(2, TrackerRepository.countTrackers(context));

		ArrayList listed = TrackerRepository.loadTrackers(context, false);
		// Listing is newest first, so the second report created comes back at index 0.
		assertEquals(second.getId(), ((ProblemReport) listed.get(0)).getId());
		ProblemReport stored = ProblemReportOps.getProblemReport(resolver, first.getId());
		assertEquals("13800000001", stored.getUserName());
		assertEquals("人民广场", stored.getLocation());
		ArrayList<TrackerHistoryDetail> details = TrackerHistoryDetailOps.queryTrackerHistoryDetails(resolver, first.getId());
		// The single description item yields five detail rows, and the first holds the coordinate
		// string stored with form type 8.
		assertEquals(5, details.size());
		assertEquals("121.4,31.2", details.get(0).getContent());
		assertEquals(8, details.get(0).getFormType());

		// Marking the report uploaded drops it from the pending count and moves it to
		// loadTrackers(context, true).
		ProblemReportOps.markProblemReportUploaded(resolver, first.getId());
		assertEquals(1, TrackerRepository.countTrackers(context));
		assertEquals(first.getId(), ((ProblemReport) TrackerRepository.loadTrackers(context, true).get(0)).getId());

		// Deleting removes the report and its detail rows. The count stays 1 because the deleted
		// report was already uploaded.
		TrackerRepository.deleteTracker(context, first.getId());
		assertNull(ProblemReportOps.getProblemReport(resolver, first.getId()));
		assertTrue(TrackerHistoryDetailOps.queryTrackerHistoryDetails(resolver, first.getId()).isEmpty());
		assertEquals(1, TrackerRepository.countTrackers(context));

		// With phoneNum removed, the list holds only the report made with no user.
		context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().remove("phoneNum").commit();
		ArrayList mine = TrackerRepository.loadTrackers(context, false);
		assertEquals(1, mine.size());
		assertEquals(anonymous.getId(), ((ProblemReport) mine.get(0)).getId());
	}

	@Test
	public void readMarksAndContactsAreKept() {
		// Read marks are keyed by a string id, so marking "17" leaves "18" unread.
		assertFalse(ReadedTrackerOps.isTrackerReaded(resolver, "17"));
		ReadedTrackerOps.insertReadedTracker(resolver, "17");
		assertTrue(ReadedTrackerOps.isTrackerReaded(resolver, "17"));
		assertFalse(ReadedTrackerOps.isTrackerReaded(resolver, "18"));

		// Sorted by display_order, 张三 (10) comes before 李四 (20) even though it was inserted
		// second. The mobile field keeps "138,137" as one string.
		ContactOps.insertContact(resolver, "李四", "", "139", "二汽", "调度", null, 20);
		ContactOps.insertContact(resolver, "张三", "", "138,137", "一汽", "站长", null, 10);
		Cursor cursor = ContactOps.queryContacts(resolver, new String[] { "user_name", "mobile_number" }, null, null, "display_order");
		assertTrue(cursor.moveToFirst());
		assertEquals("张三", cursor.getString(0));
		assertEquals("138,137", cursor.getString(1));
		assertEquals(2, cursor.getCount());
		cursor.close();
		// After deleteAllContacts, a query with no projection, selection or sort still returns a
		// cursor, with zero rows.
		ContactOps.deleteAllContacts(resolver);
		cursor = ContactOps.queryContacts(resolver, null, null, null, null);
		assertEquals(0, cursor.getCount());
		cursor.close();
	}

	@Test
	public void scriptsFillCompaniesAndLines() {
		// Companies and lines are filled by the provider's scripts, not by this test: there are 11
		// companies, with 金山 last by display order.
		Cursor companies = resolver.query(Uri.parse("content://com.soldania.bstracker.provider/company"),
				new String[] { "code", "name" }, null, null, "display_order");
		assertEquals(11, companies.getCount());
		companies.moveToLast();
		assertEquals("金山", companies.getString(0));
		assertEquals("金山巴士", companies.getString(1));
		companies.close();
		Cursor lines = resolver.query(Uri.parse("content://com.soldania.bstracker.provider/line_info"),
				new String[] { "line_name", "company_name" }, "company_code=?", new String[] { "金山" }, null);
		assertTrue(lines.getCount() > 0);
		lines.moveToFirst();
		assertEquals("金山巴士", lines.getString(1));
		lines.close();
		// The main_menu table exists but starts empty.
		Cursor menu = resolver.query(Uri.parse("content://com.soldania.bstracker.provider/main_menu"), null, null, null, null);
		assertEquals(0, menu.getCount());
		menu.close();
	}
}
