/*
 * Robolectric tests for the line-operation screens against a stub backend seeded by lines().
 * list() starts the server, keeps it in the field so tearDown stops it, opens the line list and
 * waits for its first page. openFromRow presses a button on the first row and builds the screen
 * from the intent the list started, so the live-status and daily-report screens receive the same
 * extras as in the app. Every check on loaded data waits with waitFor because the screens load in
 * the background.
 */
package com.soldania.bstracker.live;

import static com.soldania.bstracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LineOperationTest {

	private BackendServer server;

	@After
	public void tearDown() {
		TestSupport.stopServer(server);
	}

	/** 11 lines in states 0, 1, 2, ...; line L0 has live figures and two daily reports. */
	private static String lines() throws Exception {
		// Yesterday is computed the same way the report screen's default title is checked, so the
		// report keyed by that date is the one shown first.
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		JSONArray lines = new JSONArray();
		for (int i = 0; i < 11; i++) {
			// state i % 3 cycles 0, 1, 2, matching the green, yellow and red row backgrounds
			// checked in the first test.
			lines.put(new JSONObject().put("lineCode", "L" + i).put("lineName", i + "路").put("company", "一公司")
					.put("filialeCompany", "二车队").put("state", i % 3).put("alarmMessage", "正常"));
		}
		// Only L0, the first row that openFromRow uses, has live figures; of its reports,
		// yesterday's lacks service mileage and warrants, while 2013-05-07 has total 120.5 and
		// service 100.5, giving the non-service 20.0 the report test expects.
		lines.getJSONObject(0).put("lastTime", "2013-05-08 10:30:00").put("allocationNum", 12).put("planFrequencyNum", 80)
				.put("actualFrequencyNum", 46).put("planVehicleNum", 12).put("actualVehicleNum", 11).put("speedState", 1)
				.put("lineSpeed", "18.5km/h").put("interval", "8分钟")
				.put("reports", new JSONObject()
						.put(DateFormat.format("yyyy-MM-dd", yesterday).toString(), new JSONObject().put("keepNum", 1)
								.put("totalMileage", 120.5).put("actualVehicleNum", 12))
						.put("2013-05-07", new JSONObject().put("keepNum", 2).put("warrantNum", 1)
								.put("totalMileage", 120.5).put("serviceMileage", 100.5)));
		return new JSONObject().put("lines", lines).toString();
	}

	private OperateLineListActivity list() throws Exception {
		server = TestSupport.startServer(lines());
		OperateLineListActivity a = Robolectric.buildActivity(OperateLineListActivity.class).setup().get();
		// The first page holds 10 of the 11 lines; the footer loads the eleventh.
		waitFor(() -> a.lines.size() == 10);
		return a;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Presses a button of the first row and starts the screen it asks for. */
	private static <T extends android.app.Activity> T openFromRow(OperateLineListActivity a, int button, Class<T> screen) {
		// Builds the first row through the adapter directly, without laying out the list.
		View row = a.listView.getAdapter().getView(0, null, a.listView);
		row.findViewById(button).performClick();
		// The shadow records the started intent instead of launching it; building the screen from
		// it carries over its extras.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void lineListColoursRowsPagesAndRetries() throws Exception {
		OperateLineListActivity a = list();
		int[] backgrounds = { R.drawable.line_bg_green, R.drawable.line_bg_yellow, R.drawable.line_bg_red };
		for (int i = 0; i < 3; i++) {
			View row = a.listView.getAdapter().getView(i, null, a.listView);
			assertEquals(i + "路", text(row, R.id.lineName));
			assertEquals("一公司 二车队", text(row, R.id.lineCompany));
			// getCreatedFromResId shows which drawable resource the row background was loaded
			// from.
			assertEquals(backgrounds[i], shadowOf(row.getBackground()).getCreatedFromResId());
		}
		assertEquals(View.VISIBLE, a.footerView.getVisibility());
		a.footerView.performClick();
		waitFor(() -> a.lines.size() == 11);
		// The footer hides once all 11 lines have been loaded.
		assertEquals(View.GONE, a.footerView.getVisibility());

		TestSupport.stopServer(server);
		// Refreshing with the server down shows the timeout text and a retry button and hides the
		// list.
		TestSupport.serverDown();
		a.findViewById(R.id.rightButton).performClick();
		View retry = a.waitView.findViewById(R.id.btnAction);
		waitFor(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(a.getString(R.string.text_tracker_request_timeout), text(a.waitView, R.id.info));
		assertEquals(View.GONE, a.listView.getVisibility());

		server = TestSupport.startServer(lines());
		// Retry reloads the first page from the restarted server and shows the list again.
		retry.performClick();
		waitFor(() -> a.lines.size() == 10 && a.listView.getVisibility() == View.VISIBLE);
	}

	@Test
	public void liveStatusShowsFiguresBarsSpeedAndInterval() throws Exception {
		OperateLiveActivity live = openFromRow(list(), R.id.btnLineLive, OperateLiveActivity.class);
		waitFor(() -> live.contentLayout.getVisibility() == View.VISIBLE);
		assertEquals("0路", text(live.lineInfo, R.id.lineName));
		// lastTime "2013-05-08 10:30:00" is shown as "5月8日 10:30".
		assertEquals("统计时间截止至 5月8日 10:30", live.lastTimeText.getText().toString());
		assertEquals("12", live.allocText.getText().toString());
		assertEquals("46/80", live.lineNumText.getText().toString());
		assertEquals("11/12", live.vehicleText.getText().toString());
		ProgressBar runs = live.lineProgress;
		// The runs bar uses planned runs as its maximum and actual runs as progress: 46 of 80; the
		// vehicle bar shows 11.
		assertEquals(80, runs.getMax());
		assertEquals(46, runs.getProgress());
		assertEquals(11, live.vehicleProgress.getProgress());
		assertEquals(View.VISIBLE, live.speedLayout.getVisibility());
		assertEquals("18.5km/h", live.speedText.getText().toString());
		// speedState 1 puts the warning icon as the left drawable of the speed heading.
		assertEquals(R.drawable.warn_icon, shadowOf(live.speedHeadText.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(View.VISIBLE, live.intervalLayout.getVisibility());
		assertEquals("8分钟", live.intervalText.getText().toString());
	}

	@Test
	public void dateReportShowsYesterdayThenThePickedDate() throws Exception {
		OperateLineDateReportActivity r = openFromRow(list(), R.id.btnDateReport, OperateLineDateReportActivity.class);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		View title = ((ViewGroup) r.findViewById(R.id.centerLayout)).getChildAt(0);
		assertEquals(DateFormat.format("yyyy年M月d日", yesterday).toString(), ((TextView) title).getText().toString());
		waitFor(() -> r.contentLayout.getVisibility() == View.VISIBLE);
		String none = r.getString(R.string.text_no_result);
		assertEquals("12", r.vehicleNumText.getText().toString());
		assertEquals("120.5", r.totalMileageText.getText().toString());
		// Fields missing from yesterday's report show text_no_result instead of a number.
		assertEquals(none, r.serviceMileageText.getText().toString());
		assertEquals(none, r.notServiceMileageText.getText().toString());
		assertEquals(none, r.warrantNumText.getText().toString());

		title.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		// DatePicker months count from zero, so month 4 is May and the picked date is 2013-05-07.
		dialog.updateDate(2013, 4, 7);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2013年5月7日", ((TextView) title).getText().toString());
		// Waiting for warrantNum "1" makes sure the picked date's report, not yesterday's, is on
		// screen.
		waitFor(() -> r.contentLayout.getVisibility() == View.VISIBLE && r.warrantNumText.getText().toString().equals("1"));
		assertEquals("100.5", r.serviceMileageText.getText().toString());
		// 120.5 total mileage minus 100.5 service mileage gives 20.0.
		assertEquals("20.0", r.notServiceMileageText.getText().toString());
		assertEquals(none, r.vehicleNumText.getText().toString());
	}
}
