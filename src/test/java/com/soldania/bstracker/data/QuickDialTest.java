/*
 * Tests the quick-dial screen: syncing group contacts from the backend, calling a contact's number
 * or the centre number, and the record and home buttons. A private static flag dataLoaded on
 * QuickDialActivity is set by reflection before each build to choose whether opening the screen
 * syncs. DialContactStore keeps a static keyword that the centre-call button dials. tearDown
 * clears that keyword along with the server so no state passes between tests.
 */
package com.soldania.bstracker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;
import com.soldania.bstracker.dial.DialContactStore;
import com.soldania.bstracker.dial.PhoneNumListActivity;
import com.soldania.bstracker.dial.QuickDialActivity;
import com.soldania.bstracker.input.RecordTrackerActivity;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.BackendServer;
import unnamed.ContactOps;

@RunWith(RobolectricTestRunner.class)
public class QuickDialTest {
	private BackendServer server;

	@After
	public void tearDown() {
		TestSupport.stopServer(server);
		DialContactStore.setKeyword("");
	}

	/** Opens the screen; synced tells whether this process already synced once. */
	private QuickDialActivity open(boolean synced) throws Exception {
		// dataLoaded is static, hence it is set with a null target.
		Field loaded = QuickDialActivity.class.getDeclaredField("dataLoaded");
		loaded.setAccessible(true);
		loaded.set(null, synced);
		return Robolectric.buildActivity(QuickDialActivity.class).setup().get();
	}

	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void firstOpenAndRefreshSyncGroupMembers() throws Exception {
		// The first two users are in group 104 and the third in 105. The logged-in user is the
		// first, and the employeeId values run opposite to list order.
		server = TestSupport.startServer("{\"users\":["
				+ "{\"username\":\"13800000001\",\"password\":\"pw\",\"name\":\"王建国\",\"groups\":[104],\"employeeId\":2,"
				+ "\"mobilePhone\":\"13800000001,021-64000001\",\"department\":\"集团-第一公司-调度室\",\"title\":\"调度员\"},"
				+ "{\"username\":\"u2\",\"password\":\"x\",\"name\":\"李梅\",\"groups\":[104],\"employeeId\":1,"
				+ "\"mobilePhone\":\"13800000002\",\"department\":\"安全科\",\"title\":\"安全员\"},"
				+ "{\"username\":\"u3\",\"password\":\"x\",\"name\":\"赵六\",\"groups\":[105],\"mobilePhone\":\"139\"}]}");
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putString("phoneNum", "13800000001").putString("password", "pw").commit();
		// A stale contact inserted before the sync. The list ends with two rows, so the sync
		// replaces stored contacts instead of adding to them.
		ContactOps.insertContact(RuntimeEnvironment.getApplication().getContentResolver(), "旧联系人", "", "1", "", "", null, 0);

		QuickDialActivity activity = open(false);
		ListView list = activity.findViewById(R.id.listViewOfContract);
		// Waits for the synced rows. The dialog shown while loading must be closed by then.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// 李梅 (employeeId 1) comes before 王建国 (employeeId 2), matching employeeId order rather than
		// the server's list order.
		assertEquals("李梅", row(list, 0, R.id.name));
		assertEquals("安全科\t安全员", row(list, 0, R.id.company));
		// Only the middle segment of 集团-第一公司-调度室 is shown, then a tab and the title. A department
		// without dashes, such as 安全科, is shown whole.
		assertEquals("第一公司\t调度员", row(list, 1, R.id.company));
		// The comma-separated mobilePhone value is shown one number per line.
		assertEquals("13800000001\n021-64000001", row(list, 1, R.id.phone_num));

		// A one-element array lets the observer count change notifications; each refresh must
		// notify this same adapter exactly once.
		int[] changes = { 0 };
		ListAdapter adapter = list.getAdapter();
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		JSONArray users = server.data.getJSONArray("users");
		// Moving 赵六 into group 104 on the live server data makes the next refresh add a third row
		// at the end.
		users.getJSONObject(2).put("groups", new JSONArray().put(104));
		activity.findViewById(R.id.rightButton).performClick();
		TestSupport.waitFor(() -> changes[0] == 1);
		assertEquals(3, adapter.getCount());
		assertEquals("赵六", row(list, 2, R.id.name));

		// With every user removed from all groups, the refresh still notifies but the count stays
		// 3, so an empty reply keeps the stored contacts.
		for (int i = 0; i < users.length(); i++) {
			users.getJSONObject(i).put("groups", new JSONArray());
		}
		activity.findViewById(R.id.rightButton).performClick();
		TestSupport.waitFor(() -> changes[0] == 2);
		assertEquals(3, adapter.getCount());
	}

	@Test
	public void rowAndCentreCallsStartAPhoneCall() throws Exception {
		// A contact with two comma-separated numbers gives a two-item chooser, and item 1 dials
		// the second number.
		ContactOps.insertContact(RuntimeEnvironment.getApplication().getContentResolver(), "王建国", "", "13800000001,021-64000001",
				"第一公司", "调度员", null, 1);
		QuickDialActivity activity = open(true);
		ShadowLooper.idleMainLooper();
		ListView list = activity.findViewById(R.id.listViewOfContract);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, shadowOf(choose).getItems().length);
		shadowOf(choose).clickOnItem(1);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:021-64000001", call.getDataString());

		activity.findViewById(R.id.imgCallCenter).performClick();
		// With no keyword set, the centre button shows no dialog, so the latest dialog is still
		// the chooser.
		assertSame("no centre number, no dialog", choose, ShadowAlertDialog.getLatestAlertDialog());
		DialContactStore.setKeyword("021-12345678");
		activity.findViewById(R.id.imgCallCenter).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(choose, confirm);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The call intent is read only after the main looper is idled following the confirmation.
		ShadowLooper.idleMainLooper();
		assertEquals("tel:021-12345678", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void phoneNumberListOpens() {
		assertNotNull(Robolectric.setupActivity(PhoneNumListActivity.class).getListView());
	}

	@Test
	public void recordSceneOpensAnEmergencyReportAndHomeCloses() throws Exception {
		QuickDialActivity activity = open(true);
		// Record scene starts RecordTrackerActivity with the emergency tracker string as the
		// ProblemType extra; the left nav button then finishes the screen.
		activity.findViewById(R.id.imgRecordScene).performClick();
		Intent record = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecordTrackerActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(activity.getString(R.string.emergenceyTracker), record.getStringExtra("ProblemType"));
		activity.findViewById(R.id.leftButton).performClick();
		assertTrue(activity.isFinishing());
	}
}
