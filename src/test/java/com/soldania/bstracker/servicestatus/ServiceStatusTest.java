/*
 * Drives the service-status screens under Robolectric: the company list, the line list reached by
 * tapping a company or searching, the line summary, the detail screen, and the diagram and map web
 * pages. Before each test, lines() refills the content provider with two companies and three
 * lines. Tests that need live figures start a backend fed with DATA. Every activity is started
 * through start(), which records its controller in screens so that end() can tear it down. next()
 * follows the intent a screen has just started, so calls must follow the order in which the app
 * opens screens. waitFor polls until the background loading the assertions depend on has finished.
 */
package com.soldania.bstracker.servicestatus;

import static com.soldania.bstracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import stub.BackendServer;
import unnamed.HttpUtils;

@RunWith(RobolectricTestRunner.class)
public class ServiceStatusTest {

	/**
	 * Backend data for two lines. Index 0 is a plain line with plan/actual counts, which
	 * lineSummary reads after searching "12". Index 1 is the tunnel line with one vehicle record
	 * and two long-interval records, which lineDetail and the page tests open by searching its
	 * name. lineDetail edits and removes index 1 through server.data, so the positions matter.
	 */
	static final String DATA = "{\"serviceLines\": ["
			+ "{\"lineName\": \"12路\", \"company\": \"巴士一汽\", \"state\": 1, \"planFrequencyNum\": 120, \"actualFrequencyNum\": 98,"
			+ " \"planVehicleNum\": 20, \"actualVehicleNum\": 18, \"lastTime\": \"10:30\"},"
			+ "{\"lineName\": \"隧道三线\", \"company\": \"巴士二汽\", \"state\": 0,"
			+ " \"vehicleRecord\": [{\"vehicleNo\": \"沪B-12345\", \"driverName\": \"张三\", \"actualTimes\": 7, \"planTimes\": 12,"
			+ "  \"serviceMileage\": 120.5, \"unServiceMileage\": 8.25}],"
			+ " \"longIntervalRecord\": [{\"direct\": \"上行\", \"station\": \"甲站\", \"interval\": \"25分钟\", \"lastestArrivalTime\": \"2012-05-01 9:05:00\"},"
			+ "  {\"direct\": \"下行\", \"station\": \"乙站\", \"interval\": \"30分钟\", \"lastestArrivalTime\": \"2012-05-01 10:15:00\"}]}]}";

	/**
	 * Every controller started through start(), in start order; end() pauses, stops and destroys
	 * each one, so a test that tears a screen down itself must remove it from this list first.
	 */
	final List<ActivityController<?>> screens = new ArrayList<>();
	/**
	 * Stays null in tests that start no backend; end() still passes it to TestSupport.stopServer.
	 */
	BackendServer server;

	@Before
	public void lines() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Both tables are emptied first so that the row counts and per-company totals the tests
		// assert depend only on the rows inserted below.
		resolver.delete(ServiceLineListActivity.COMPANY_URI, null, null);
		resolver.delete(ServiceLineListActivity.LINE_URI, null, null);
		// Each company is a code and a name; display_order follows the array index, so the "01"
		// company is expected as row 0 of the company list.
		String[][] companies = { { "01", "巴士一汽" }, { "02", "巴士二汽" } };
		for (int i = 0; i < companies.length; i++) {
			ContentValues values = new ContentValues();
			values.put("code", companies[i][0]);
			values.put("name", companies[i][1]);
			values.put("display_order", i);
			resolver.insert(ServiceLineListActivity.COMPANY_URI, values);
		}
		// Two lines belong to company "01" and one to "02", which gives the "(2)" and "(1)"
		// suffixes asserted in companiesWithLineCountsAndClock. Each line repeats its company's
		// name beside the code.
		String[][] lines = { { "12路", "01", "巴士一汽" }, { "15路", "01", "巴士一汽" }, { "隧道三线", "02", "巴士二汽" } };
		for (int i = 0; i < lines.length; i++) {
			ContentValues values = new ContentValues();
			values.put("line_name", lines[i][0]);
			values.put("company_code", lines[i][1]);
			values.put("company_name", lines[i][2]);
			values.put("display_order", i);
			resolver.insert(ServiceLineListActivity.LINE_URI, values);
		}
	}

	@After
	public void end() {
		for (ActivityController<?> screen : screens) {
			screen.pause().stop().destroy();
		}
		TestSupport.stopServer(server);
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume. Keeping the controller lets
		// end() run the matching pause, stop and destroy.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		screens.add(controller);
		return controller.get();
	}

	/** Starts the screen that the given one started last. */
	<T extends Activity> T next(Class<T> type, Activity from) {
		// The shadow hands back the started intent and removes it, so each call consumes one
		// start. If the screen started nothing, the intent is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails the test when the screen opened a different activity than the caller expects.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static View row(Activity activity, int list, int position) {
		// The row is built straight from the adapter with no convertView, so a fresh view is
		// created each time and no layout or scrolling is needed to read a row.
		ListView view = (ListView) activity.findViewById(list);
		return view.getAdapter().getView(position, null, view);
	}

	static int count(Activity activity, int list) {
		return ((ListView) activity.findViewById(list)).getAdapter().getCount();
	}

	ServiceLineListActivity companies() {
		return start(ServiceLineListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ServiceLineListActivity.class));
	}

	/**
	 * Walks company list, then search, then line list, then the first matching row, then summary.
	 * The search text must match at least one line, or row 0 does not exist.
	 */
	ServiceLineItemSummaryActivity summary(String search) {
		ServiceLineListActivity list = companies();
		((EditText) list.findViewById(R.id.textSearch)).setText(search);
		list.findViewById(R.id.btnSearch).performClick();
		ServiceLineListItemActivity lines = next(ServiceLineListItemActivity.class, list);
		// Clicking row 0 opens the first match; for "12" that is the 12路 line, whose figures are
		// in DATA index 0.
		row(lines, R.id.listView, 0).performClick();
		return next(ServiceLineItemSummaryActivity.class, lines);
	}

	@Test
	public void companiesWithLineCountsAndClock() throws Exception {
		ServiceLineListActivity list = companies();
		// The company rows appear asynchronously, so the count is polled rather than read once.
		waitFor(() -> count(list, R.id.listView) == 2);
		assertEquals("巴士一汽(2)", text(row(list, R.id.listView, 0), R.id.groupTextName));
		assertEquals("巴士二汽(1)", text(row(list, R.id.listView, 1), R.id.groupTextName));

		TextView clock = (TextView) list.findViewById(R.id.txtDate);
		waitFor(() -> clock.getText().length() > 0);
		String first = clock.getText().toString();
		// A second, different clock text shows that the clock keeps ticking rather than being set
		// once.
		waitFor(() -> !clock.getText().toString().equals(first));

		// The screen is removed from screens before it is destroyed, so end() does not tear it
		// down a second time.
		screens.remove(0).pause().stop().destroy();
		// After destroy, clockThread is expected to finish; waiting on isAlive checks that the
		// clock's thread does not outlive its screen.
		waitFor(() -> !list.clockThread.isAlive());
	}

	@Test
	public void linesOfCompanyAndSearch() throws Exception {
		ServiceLineListActivity list = companies();
		// Row 0 is company "01", so the line list opened from it holds its two lines, 12路 and 15路.
		row(list, R.id.listView, 0).performClick();
		ServiceLineListItemActivity lines = next(ServiceLineListItemActivity.class, list);
		assertEquals(2, count(lines, R.id.listView));
		assertEquals("12路", text(row(lines, R.id.listView, 0), R.id.lineName));
		assertEquals("巴士一汽", text(row(lines, R.id.listView, 1), R.id.lineCompany));

		// The search box belongs to the company screen, so each later search starts a new line
		// list from that same screen.
		EditText search = (EditText) list.findViewById(R.id.textSearch);
		search.setText("隧道");
		list.findViewById(R.id.btnSearch).performClick();
		lines = next(ServiceLineListItemActivity.class, list);
		assertEquals(1, count(lines, R.id.listView));
		assertEquals("隧道三线", text(row(lines, R.id.listView, 0), R.id.lineName));

		// The search is a substring match: "5路" matches only 15路. This time it is submitted
		// through the keyboard's search action instead of the button.
		search.setText("5路");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		lines = next(ServiceLineListItemActivity.class, list);
		assertEquals("15路", text(row(lines, R.id.listView, 0), R.id.lineName));

		// A query matching nothing still opens a line list, only an empty one.
		search.setText("99");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(0, count(next(ServiceLineListItemActivity.class, list), R.id.listView));
	}

	@Test
	public void lineSummary() throws Exception {
		server = TestSupport.startServer(DATA);
		ServiceLineItemSummaryActivity summary = summary("12");
		View map = summary.findViewById(R.id.btnMap);
		TextView state = (TextView) summary.findViewById(R.id.lineState);
		// The summary text is filled in after the backend answers, so the test waits until it is
		// non-empty.
		waitFor(() -> state.getText().length() > 0);
		assertTrue(map.isEnabled());
		// Built from DATA index 0: state 1 shows as the warning label, frequencies as actual/plan
		// 98/120, vehicles as 18/20, followed by lastTime.
		assertEquals("状态：预警\n车次 98/120\n车辆 18/20\n统计截止 10:30", state.getText().toString());

		// With the backend down, the summary still opens. The diagram button becoming enabled
		// marks the end of loading, and the state text stays empty.
		TestSupport.serverDown();
		ServiceLineItemSummaryActivity down = summary("12");
		View diagram = down.findViewById(R.id.btnDiagram);
		waitFor(() -> diagram.isEnabled());
		assertEquals("", ((TextView) down.findViewById(R.id.lineState)).getText().toString());
	}

	@Test
	public void lineDetail() throws Exception {
		server = TestSupport.startServer(DATA);
		ServiceLineItemSummaryActivity summary = summary("隧道");
		summary.findViewById(R.id.btnDetail1).performClick();
		ServiceLineDetailActivity detail = next(ServiceLineDetailActivity.class, summary);
		// The vehicle list is filled asynchronously from DATA index 1, which has exactly one
		// vehicle record.
		waitFor(() -> count(detail, R.id.vehicleList) == 1);
		// The first detail button opens the flipper on child 0, the vehicle page; the second opens
		// it on child 1, the interval page.
		assertEquals(0, ((ViewFlipper) detail.findViewById(R.id.flipper)).getDisplayedChild());
		View vehicle = row(detail, R.id.vehicleList, 0);
		assertEquals("沪B-12345", text(vehicle, R.id.vehicleNo));
		// Actual and planned trips appear right-aligned in three characters each: 7 and 12 become
		// "  7" and " 12".
		assertEquals("  7/ 12", text(vehicle, R.id.actualCompare));
		// The full mileage is service plus non-service mileage: 120.5 + 8.25 = 128.75.
		assertEquals("128.75", text(vehicle, R.id.fullMileage));
		assertEquals(2, count(detail, R.id.sepList));
		// The interval rows are expected with the newest arrival first. Only the time is shown,
		// with the hour padded to two digits, so "9:05:00" shows as "09:05:00".
		assertEquals("10:15:00", text(row(detail, R.id.sepList, 0), R.id.lastArrive));
		assertEquals("09:05:00", text(row(detail, R.id.sepList, 1), R.id.lastArrive));

		// A second vehicle is added to the backend data, so only a fresh request can make the list
		// grow to two rows.
		server.data.getJSONArray("serviceLines").getJSONObject(1).getJSONArray("vehicleRecord").put(new JSONObject().put("vehicleNo", "沪B-54321"));
		// The right-hand button reloads from the backend, which is what the wait for two rows
		// checks.
		detail.findViewById(R.id.rightButton).performClick();
		waitFor(() -> count(detail, R.id.vehicleList) == 2);

		summary.findViewById(R.id.btnDetail2).performClick();
		ServiceLineDetailActivity second = next(ServiceLineDetailActivity.class, summary);
		assertEquals(1, ((ViewFlipper) second.findViewById(R.id.flipper)).getDisplayedChild());
		waitFor(() -> count(second, R.id.sepList) == 2);

		// With the tunnel line removed from the backend, the detail request finds nothing for it.
		server.data.getJSONArray("serviceLines").remove(1);
		summary.findViewById(R.id.btnDetail1).performClick();
		ServiceLineDetailActivity failed = next(ServiceLineDetailActivity.class, summary);
		// ProgressDialog is a subclass of AlertDialog, so it is excluded; otherwise the loading
		// dialog alone would satisfy the wait. The check waits for a plain alert, the error
		// message, to be showing.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
				&& ShadowDialog.getLatestDialog().isShowing());
		// After the failure both lists stay empty.
		assertEquals(0, count(failed, R.id.vehicleList) + count(failed, R.id.sepList));
	}

	@Test
	public void diagramAndMapPages() throws Exception {
		server = TestSupport.startServer(DATA);
		ServiceLineItemSummaryActivity summary = summary("隧道");
		// The diagram and map URLs carry the line name URL-encoded in GBK, not UTF-8.
		String name = URLEncoder.encode("隧道三线", "GBK");
		summary.findViewById(R.id.btnDiagram).performClick();
		WebView diagram = (WebView) next(ServiceLineDiagramActivity.class, summary).findViewById(R.id.webView);
		// The diagram page URL is loaded after the screen opens, so the test waits for it.
		waitFor(() -> shadowOf(diagram).getLastLoadedUrl() != null);
		assertEquals(server.url() + "/index.htm?user=test&roadline=" + name, shadowOf(diagram).getLastLoadedUrl());
		// Fetching the loaded URL from the stub backend checks that the page shows the line's
		// name, company and state from DATA index 1.
		assertTrue(HttpUtils.get(shadowOf(diagram).getLastLoadedUrl(), null).contains("<p>隧道三线 巴士二汽 状态 0</p>"));

		summary.findViewById(R.id.btnMap).performClick();
		WebView map = (WebView) next(ServiceLineDetailMapActivity.class, summary).findViewById(R.id.webView);
		// The map URL is asserted without waiting, so it is expected to be loaded by the time the
		// map screen has been set up.
		assertEquals(server.url() + "/MobileWeb/SearchMapforRoadLine.htm?slRoadLine=" + name, shadowOf(map).getLastLoadedUrl());
		assertTrue(HttpUtils.get(shadowOf(map).getLastLoadedUrl(), null).contains("<p>隧道三线 巴士二汽 状态 0</p>"));
	}
}
