/*
 * Builds the notice and document screens under Robolectric and reads their lists through the
 * adapters. Notices appended through NoticeFileStore must show newest first. The document category
 * screen opens its title screen only from the first category. Lists are read only after their
 * adapter is set, because setup can return before that happens.
 */
package com.soldania.bstracker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;
import com.soldania.bstracker.notice.DocumentTitleActivity;
import com.soldania.bstracker.notice.InspectDocumentActivity;
import com.soldania.bstracker.notice.NoticeActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NoticeFileStore;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class NoticeAndDocumentTest {

	/**
	 * Builds and sets up the screen, then waits until its listView has an adapter. The intent may
	 * be null for screens that need no extras.
	 */
	private static ListView shownList(Class<? extends android.app.Activity> screen, Intent intent) throws Exception {
		ListView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.listView);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/**
	 * Inflates a fresh row for the position from the adapter and reads the TextView with the given
	 * id.
	 */
	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void appendedNoticesShowNewestFirst() throws Exception {
		// Empties the notice directory first so notices left by earlier runs don't change the
		// counts.
		StorageUtils.clearDirectory(new File(StorageUtils.getNoticeDir()));
		assertEquals(0, shownList(NoticeActivity.class, null).getAdapter().getCount());

		// The second notice carries the larger value, 2000 against 1000, and is expected at
		// position 0.
		NoticeFileStore.appendNotice("5月1日 08:00", 1000L, "71路临时改道", "10657");
		NoticeFileStore.appendNotice("5月2日 09:30", 2000L, "延安路隧道封闭", "10657");
		ListView list = shownList(NoticeActivity.class, null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("5月2日 09:30", text(list, 0, R.id.displayTime));
		assertEquals("延安路隧道封闭", text(list, 0, R.id.content));
		assertEquals("71路临时改道", text(list, 1, R.id.content));
	}

	@Test
	public void firstDocumentCategoryOpensItsTitles() throws Exception {
		ListView categories = shownList(InspectDocumentActivity.class, null);
		assertEquals(5, categories.getAdapter().getCount());
		InspectDocumentActivity screen = (InspectDocumentActivity) categories.getContext();
		// Clicking position 1 starts nothing. Only position 0 opens DocumentTitleActivity, and
		// that intent then builds the title screen with 3 entries.
		categories.performItemClick(null, 1, 1);
		assertNull(shadowOf(screen).getNextStartedActivity());
		categories.performItemClick(null, 0, 0);
		Intent titles = shadowOf(screen).getNextStartedActivity();
		assertEquals(DocumentTitleActivity.class.getName(), titles.getComponent().getClassName());
		ListView list = shownList(DocumentTitleActivity.class, titles);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("综合管理", ((TextView) categories.getAdapter().getView(0, null, categories)).getText().toString());
	}
}
