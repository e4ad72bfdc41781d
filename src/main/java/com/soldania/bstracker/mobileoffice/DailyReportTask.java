/*
 * Background thread that loads the daily report for one date into the report activity's shared
 * fields (raw body, rows, dates, selected day, flags) and then posts a handler message. run calls
 * loadReport, which may call itself again for the last effective date when the requested date is
 * later than it. A true result or an empty first cell posts 147, a filled report posts 146, and
 * any exception posts 145.
 */
package com.soldania.bstracker.mobileoffice;

import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.JsonUtils;
import unnamed.QueryParams;

class DailyReportTask extends Thread {
	
	final YyrbActivity activity;

	final String queryDate;
	
	DailyReportTask(YyrbActivity activity, String queryDate){
		this.activity = activity;
		this.queryDate = queryDate;
	}
	
	/**
	 * Returns true when the report it finally keeps has a count of zero or less, or a current
	 * index of -1 or less.
	 */
	public boolean loadReport(String queryDate) {
		boolean reload = false;
		try {
			QueryParams params = new QueryParams();
			params.setMethod("search");
			params.setDate(queryDate);
			String url = "http://203.0.113.4:7070/BusTrackerServer/DailyReport?" + params.buildQueryString();
			// The raw response body is kept in activity.reportJson.
			activity.reportJson = HttpUtils.getWithParams(url, null);
			JSONObject json = JsonUtils.toJsonObject(activity.reportJson);
			
			// The empty exception thrown after 145 unwinds to run's catch, so the fields below
			// keep their earlier values.
			if (!json.getBoolean("success")) {
				activity.sendMessageWhat(activity.handler, 145);
				throw new Exception();
			}
			
			activity.showOther = json.optBoolean("showOther", false);
			
			JSONObject results = json.getJSONObject("results");
			String currentDate = results.getString("currentDate");
			String lastEffectiveDate = results.getString("lastEffectiveDate");

			// Parsing and then reformatting with the same format gives both dates a single text
			// form, so the equals test against each list date below compares values.
			activity.lastEffectiveDate = activity.dateFormat.format(activity.dateFormat.parse(lastEffectiveDate));
			currentDate = activity.dateFormat.format(activity.dateFormat.parse(currentDate));
			int count = results.optInt("count", 0);
			int currentIndex = results.optInt("currentIndex", -1);
			JSONArray dailyIndexList = results.getJSONArray("dailyIndexList");
			
			// Only the first count entries are searched. The matching entry's indexResult is split
			// on commas, so "a,,b" gives three cells with an empty middle one.
			for (int i = 0; i < count; i++) {
				JSONObject dailyIndex = dailyIndexList.getJSONObject(i);
				String date = dailyIndex.getString("date");
				date = activity.dateFormat.format(activity.dateFormat.parse(date));
				if (currentDate.equals(date)) {
					activity.rows = dailyIndex.getString("indexResult").split(",");
					break;
				}
			}
			
			activity.today = activity.dateFormat.format(new Date(System.currentTimeMillis()));
			
			// On an auto-load whose last effective date is before today, autoLoad is cleared so
			// this happens only once. The selected fields then move to that date (Calendar.MONTH
			// is zero-based, as in DatePicker) and the report is loaded again for it.
			if (activity.autoLoad &&
					activity.dateFormat.parse(activity.lastEffectiveDate).getTime() < activity.dateFormat.parse(activity.today).getTime()) {
				
				activity.autoLoad = false;
				
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(activity.dateFormat.parse(activity.lastEffectiveDate));
				activity.selectedYear = calendar.get(Calendar.YEAR);
				activity.selectedMonth = calendar.get(Calendar.MONTH);
				activity.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
				
				reload = loadReport(activity.lastEffectiveDate);
			} else if (activity.dateFormat.parse(activity.lastEffectiveDate).getTime() < activity.dateFormat.parse(queryDate).getTime()) {
				
				// In the nested call the query date equals the effective date, so this test fails
				// there and recursion stops unless the server reports a different effective date.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(activity.dateFormat.parse(activity.lastEffectiveDate));
				activity.selectedYear = calendar.get(Calendar.YEAR);
				activity.selectedMonth = calendar.get(Calendar.MONTH);
				activity.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
				
				reload = loadReport(activity.lastEffectiveDate);
			} else if (count <= 0 || currentIndex <= -1) {
				reload = true;
			}
			
		} catch (Throwable tr) {
			throw rethrow(tr);
		}
		
		return reload;
	}
	
	public void run() {
		
		try {
			
			if (loadReport(queryDate)) {
				activity.sendMessageWhat(activity.handler, 147);
				return;
			} else {
				if (TextUtils.isEmpty(activity.rows[0])) {
					activity.sendMessageWhat(activity.handler, 147);
					return;
				} else {
					activity.sendMessageWhat(activity.handler, 146);
				}
			}
			
		} catch (Exception e) {
			Log.e(YyrbActivity.TAG, e.getLocalizedMessage(), e);
			activity.sendMessageWhat(activity.handler, 145);
		} finally {
			Thread.currentThread().interrupt();
		}
	}

	// Rethrows any throwable without declaring checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is rethrown unchanged. The return type only
		// lets callers write throw rethrow(tr).
		throw (T) thrown;
	}
}
