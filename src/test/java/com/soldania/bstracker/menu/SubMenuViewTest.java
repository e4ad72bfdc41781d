/*
 * Checks the three sub-menu lists that SubMenuView builds from its "MenuId" extra: each tapped row
 * must close the list and start a screen with the right extras. The helper pick starts the
 * activity, checks the row count, taps one row and returns the next started intent, so each call
 * stands alone and needs no shared state.
 */
package com.soldania.bstracker.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.input.RecordTrackerActivity;
import com.soldania.bstracker.mobileoffice.HandbookActivity;
import com.soldania.bstracker.tracker.TrackerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubMenuViewTest {

	/** Opens the list as the popup item does and taps its row; returns the screen opened. */
	static Intent pick(int menuId, int row, int rows) {
		// Each call builds a fresh activity, so picks made one after another do not share a list
		// or its finishing state.
		SubMenuView view = Robolectric.buildActivity(SubMenuView.class,
				new Intent().putExtra("MenuId", menuId)).setup().get();
		ListView list = view.findViewById(R.id.subMenuList);
		// The row count is checked before the tap so that a wrong menu id fails here rather than
		// on a missing row.
		assertEquals(rows, list.getAdapter().getCount());
		// The tapped row's view is made by the adapter itself, and the position is passed as both
		// position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// A row tap both starts the next screen and finishes the list; an unfinished list fails
		// here.
		assertTrue(view.isFinishing());
		return shadowOf(view).getNextStartedActivity();
	}

	@Test
	public void listsOpenTheRecordingSupervisionAndHandbookScreens() {
		String[] types = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.subMenu1);
		// The last type in the subMenu1 array is tapped, and that same string must come through as
		// the "ProblemType" extra.
		Intent record = pick(R.id.subMenuFqsw, types.length - 1, types.length);
		assertEquals(RecordTrackerActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(types[types.length - 1], record.getStringExtra("ProblemType"));

		Intent mine = pick(R.id.subMenuDuBan, 0, 2);
		assertEquals(TrackerListActivity.class.getName(), mine.getComponent().getClassName());
		assertTrue(mine.getBooleanExtra("onlyShowMine", false));
		// The default true is passed so that only an explicit false extra on the second row can
		// pass.
		assertEquals(false, pick(R.id.subMenuDuBan, 1, 2).getBooleanExtra("onlyShowMine", true));

		// The handbook list has four rows; the third one opens HandbookActivity with the year
		// extra "2012".
		Intent handbook = pick(R.id.subMenuTjsc, 2, 4);
		assertEquals(HandbookActivity.class.getName(), handbook.getComponent().getClassName());
		assertEquals("2012", handbook.getStringExtra("year"));
	}
}
