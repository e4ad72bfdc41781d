/*
 * Checks the report screens: daily operation report with its line detail, monthly report, the
 * indicator chart read from a local file, and the handbook's page-by-page view. The daily and
 * monthly screens load DATA from a stub server, whose indexResult strings are flat comma lists:
 * seven cells per company in the daily report and four in the monthly one, laid out after a header
 * row of the same width. Dates are changed through pickDate, which waits for the DatePickerDialog,
 * sets it and confirms it, so every pick triggers a new load that is then polled for. The chart
 * screen reads a JSON file written beforehand to external storage, and the handbook needs no
 * server.
 */
package com.soldania.bstracker.mobileoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.BackendServer;
import unnamed.ChartView;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {

	/**
	 * 2014-05-06 has three daily groups (21 cells) and 2014-05-05 two (14); monthly 2014-04 has
	 * two groups (8 cells) and 2014-03 one.
	 */
	static final String DATA = """
			{"dailyReports": [
			  {"date": "2014-05-05", "weather": "多云", "temperature": "18℃", "indexResult": "合计,3,30,5.5,1.6,4.1,31,一汽,1,10,2.1,0.6,1.7,30"},
			  {"date": "2014-05-06", "weather": "晴", "temperature": "20℃", "indexResult": "合计,3,30,5.2,1.6,4.1,31,一汽,1,10,2.1,0.6,1.7,30,二汽,2,20,3.1,1.0,2.4,31"}],
			 "lineDailyReports": [
			  {"company": "巴士一汽", "date": "2014-05-06", "lineCode": "49路", "operIncome": "3.12", "distance": "0.85", "peopleNum": "2.41", "fuelCost": "30.5"},
			  {"company": "巴士二汽", "date": "2014-05-06", "lineCode": "20路", "operIncome": "2.05", "distance": "0.61", "peopleNum": "1.63", "fuelCost": "29.8"}],
			 "monthlyReports": [
			  {"month": "2014-03", "indexResult": "巴士一汽,6120,5980,3010"},
			  {"month": "2014-04", "indexResult": "巴士一汽,6105,5962,3002,巴士二汽,7071,6890,3475"}]}
			""";

	BackendServer server;

	@After
	public void tearDown() {
		TestSupport.stopServer(server);
	}

	/** Opens the picker that the given view's click shows, sets a date and confirms it. */
	static void pickDate(View opener, int year, int month, int day) throws Exception {
		// Month numbers given to the picker are zero-based, so 4 means May and 2 means March.
		opener.performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void dailyReportOpensOnLastDayPicksDaysAndOpensLineDetail() throws Exception {
		server = TestSupport.startServer(DATA);
		YyrbActivity daily = Robolectric.buildActivity(YyrbActivity.class).setup().get();
		TestSupport.waitFor(() -> "2014年05月06日".equals(daily.dateText.getText().toString()));
		assertEquals("晴", daily.weatherText.getText().toString());
		// Seven header cells plus three seven-cell groups for 2014-05-06.
		assertEquals(7 + 21, daily.gridAdapter.getCount());

		// A linked company cell (not the first, total row) opens that company's lines.
		TextView company = (TextView) daily.gridAdapter.getView(14, null, daily.dailyIndexGrid);
		assertEquals(daily.getColor(R.color.hyper_link_color), company.getCurrentTextColor());
		company.performClick();
		Intent lines = shadowOf(daily).getNextStartedActivity();
		assertEquals("一汽", lines.getStringExtra("companyCode"));
		assertEquals("2014-05-06", lines.getStringExtra("queryDate"));
		YyrbLineDetailActivity detail = Robolectric.buildActivity(YyrbLineDetailActivity.class, lines).setup().get();
		TestSupport.waitFor(() -> detail.gridData.getVisibility() == View.VISIBLE && detail.rows.size() > 0);
		// Five header cells plus five cells for the one 巴士一汽 line; the 巴士二汽 line does not appear,
		// and cell 5 is the first line's code.
		assertEquals(10, detail.rows.size());
		assertEquals("49路", ((LineItem) detail.rows.get(5)).getText());
		assertEquals("2014年05月06日营运日报", detail.titleText.getText().toString());
		// A refresh replaces the rows on the main thread: until then the grid and its rows agree.
		server.data.getJSONArray("lineDailyReports").put(new JSONObject().put("company", "巴士一汽").put("date", "2014-05-06")
				.put("lineCode", "54路").put("operIncome", "1.02").put("distance", "0.33").put("peopleNum", "0.91").put("fuelCost", "28.7"));
		detail.findViewById(R.id.rightButton).performClick();
		// Runs the refresh click's first main-thread task before the loader threads are waited on.
		shadowOf(Looper.getMainLooper()).runOneTask();
		// Waits up to 500 × 10 ms for every LineDataLoader thread to end, then requires the grid
		// count and the rows list to match even before the main thread applies the new rows.
		for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof LineDataLoader); i++) {
			Thread.sleep(10);
		}
		assertEquals(detail.gridData.getCount(), detail.rows.size());
		TestSupport.waitFor(() -> detail.gridData.getCount() == 15);
		// Cell 10 is the code of the newly added line.
		assertEquals("54路", ((LineItem) detail.rows.get(10)).getText());

		pickDate(daily.selectDateLayout, 2014, 4, 5);
		TestSupport.waitFor(() -> "2014年05月05日".equals(daily.dateText.getText().toString()));
		assertEquals("多云", daily.weatherText.getText().toString());
		// Seven header cells plus the two groups of 2014-05-05.
		assertEquals(7 + 14, daily.gridAdapter.getCount());

		// 2014-05-01 has no report: the grid is hidden and the no-data text shown, while the date
		// text still moves to the picked day.
		pickDate(daily.selectDateLayout, 2014, 4, 1);
		TestSupport.waitFor(() -> daily.noDataText.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, daily.dailyIndexGrid.getVisibility());
		assertEquals("2014年05月01日", daily.dateText.getText().toString());
	}

	@Test
	public void monthlyReportOpensOnLastMonthPicksMonthsAndAlertsWhenServerIsDown() throws Exception {
		server = TestSupport.startServer(DATA);
		RsybActivity monthly = Robolectric.buildActivity(RsybActivity.class).setup().get();
		Button month = monthly.findViewById(R.id.date_select_button);
		TestSupport.waitFor(() -> "2014年04月".equals(month.getText().toString()));
		// A ProgressDialog must have been shown during the first load.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
		// Four header cells plus two four-cell groups; index 8 is the name cell of the second
		// company.
		assertEquals(4 + 8, monthly.indexAdapter.getCount());
		assertEquals("巴士二汽", monthly.indexAdapter.getItem(8));

		pickDate(month, 2014, 2, 1);
		TestSupport.waitFor(() -> "2014年03月".equals(month.getText().toString()) && monthly.indexValues != null);
		// For 2014-03, index 4 is the company name and index 5 its first value.
		assertEquals("6120", monthly.indexAdapter.getItem(5));

		TestSupport.serverDown();
		monthly.navigation.findViewById(R.id.rightButton).performClick();
		// ProgressDialog is itself an AlertDialog, so it is excluded here to wait for the error
		// alert alone.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(monthly.getString(R.string.text_wait_for_info_error),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void indicatorChartShowsEachIndicatorOverEachPeriod() throws Exception {
		// The indicator file: the end date, then 90 values per indicator, newest first.
		JSONArray file = new JSONArray().put(new JSONObject().put("name", "date").put("value", new JSONArray().put("2014-05-06")));
		// Indicator k has value k*100+90-j at position j, with position 1 left null: for k = 2,
		// positions 0, 1 and 89 are 290, null and 201.
		for (int k = 0; k < 4; k++) {
			JSONArray values = new JSONArray();
			for (int j = 0; j < 90; j++) {
				values.put(j == 1 ? JSONObject.NULL : (Object) (k * 100 + 90 - j));
			}
			file.put(new JSONObject().put("name", ChartIndexActivity.indexKeys[k]).put("value", values));
		}
		File data = new File(Environment.getExternalStorageDirectory(), "APEP/bstracker/update/index_data");
		data.getParentFile().mkdirs();
		StorageUtils.writeJsonToFile(file, data);

		ChartIndexActivity chart = Robolectric.buildActivity(ChartIndexActivity.class).setup().get();
		// Only the month and day of the file's date entry are shown.
		assertEquals("数据截止至:05月06日", ((TextView) chart.findViewById(R.id.chart_index_time)).getText().toString());
		assertEquals(chart.getString(R.string.text_last_update_noresult),
				((TextView) chart.findViewById(R.id.chart_index_download_time)).getText().toString());
		ListView list = chart.findViewById(R.id.indexInfoList);
		LinearLayout chartLayout = chart.findViewById(R.id.searchInfoLinerChart);
		String[] names = chart.getResources().getStringArray(R.array.text_chart_header_name);
		for (int k = 0; k < 4; k++) {
			assertEquals(names[k], ((Map) list.getAdapter().getItem(k)).get("name"));
			// The list shows the newest value, position 0, printed as a double such as "90.0".
			assertEquals((k * 100 + 90) + ".0", ((Map) list.getAdapter().getItem(k)).get("value"));
			View before = chartLayout.getChildAt(0);
			list.performItemClick(list.getAdapter().getView(k, null, list), k, k);
			assertEquals(names[k], chart.selectedName);
			// Each tap replaces the layout's only child with a new ChartView instance.
			assertTrue(chartLayout.getChildCount() == 1 && chartLayout.getChildAt(0) instanceof ChartView
					&& chartLayout.getChildAt(0) != before);
			// A missing value repeats the one before it.
			double[] values = chart.loadIndexData(chart.selectedName);
			assertEquals(k * 100 + 90, values[1], 0);
			assertEquals(k * 100 + 1, values[89], 0);
		}

		// The three range buttons map in order to "1周", "1个月" and "3个月"; only the pressed button
		// has the pressed background.
		int[] buttons = { R.id.chart_day_button, R.id.chart_week_button, R.id.chart_month_button };
		String[] ranges = { "1周", "1个月", "3个月" };
		for (int b = 0; b < 3; b++) {
			chart.findViewById(buttons[b]).performClick();
			assertEquals(ranges[b], chart.dateRange);
			for (int other = 0; other < 3; other++) {
				assertEquals(other == b ? R.drawable.tracker_view_text_bg_pressed : R.drawable.tracker_view_text_bg,
						shadowOf(chart.findViewById(buttons[other]).getBackground()).getCreatedFromResId());
			}
		}
	}

	/** Clicks the button and waits for the page, or, with none, for a toast. */
	static void showsPage(HandbookDetailActivity page, Button button, String url) throws Exception {
		// The toast is reset so that a toast left by an earlier click cannot satisfy the wait.
		ShadowToast.reset();
		button.performClick();
		// With no url, the click must produce a toast, since the web view keeps its last page.
		TestSupport.waitFor(() -> url == null ? ShadowToast.getLatestToast() != null
				: url.equals(shadowOf(page.webView).getLastLoadedUrl()));
	}

	@Test
	public void handbookCatalogOpensAPageAndPagesThroughTheBook() throws Exception {
		HandbookActivity catalog = Robolectric.buildActivity(HandbookActivity.class,
				new Intent().putExtra("year", "2013")).setup().get();
		assertEquals("2013年", catalog.yearView.getText().toString());
		assertEquals(4, catalog.adapter.getGroupCount());
		catalog.expandableList.expandGroup(1);
		View row = catalog.adapter.getChildView(1, 0, false, null, catalog.expandableList);
		assertEquals("期末保管车辆", ((TextView) row.findViewById(R.id.childTextName)).getText().toString());
		row.performClick();

		HandbookDetailActivity page = Robolectric.buildActivity(HandbookDetailActivity.class,
				shadowOf(catalog).getNextStartedActivity()).setup().get();
		String base = "file:///android_asset/handbook/2013/";
		// Catalog group 1, child 0 opens 8-9.html.
		TestSupport.waitFor(() -> (base + "8-9.html").equals(shadowOf(page.webView).getLastLoadedUrl()));
		// The first of five back presses shows pageNames index 3, then 2, 1 and 0; the fifth only
		// raises the first-page toast.
		for (int i = 3; i >= -1; i--) {
			showsPage(page, page.prePageButton, i < 0 ? null : base + page.pageNames.get(i));
		}
		assertEquals(page.getString(R.string.text_already_first_page), ShadowToast.getTextOfLatestToast());
		// Twelve forward presses walk pageNames 1 to 12, ending on 22.html; the thirteenth only
		// raises the last-page toast.
		for (int i = 1; i <= 13; i++) {
			showsPage(page, page.nextPageButton, i > 12 ? null : base + page.pageNames.get(i));
		}
		assertEquals(base + "22.html", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(page.getString(R.string.text_already_last_page), ShadowToast.getTextOfLatestToast());
	}
}
