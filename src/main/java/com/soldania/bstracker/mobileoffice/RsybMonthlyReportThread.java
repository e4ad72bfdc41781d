/*
 * Loads one month's report on a worker thread. It stores the row for the server's current date in
 * activity.indexValues, then posts 146; it posts 147 when nothing is usable and 145 on any
 * exception. fetchMonthlyReport may move the activity's year and month back to the last effective
 * month and call itself for that month.
 */
package com.soldania.bstracker.mobileoffice;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.JsonUtils;
import unnamed.QueryParams;

class RsybMonthlyReportThread extends Thread {
	final RsybActivity activity;
	final String date;

	RsybMonthlyReportThread(RsybActivity activity,String date) {
		this.activity = activity;
		this.date = date;
	}

	public boolean fetchMonthlyReport(String query) throws ParseException,
			JSONException {
		QueryParams params = new QueryParams();
		params.setMethod("search");
		params.setDate(query);
		String url = "http://203.0.113.1:7070/BusTrackerServer/MonthlyReport?"
				+ params.buildQueryString();

		JSONObject jsObj = JsonUtils.toJsonObject(HttpUtils.getWithParams(url, null));
		// With success false this posts 145 and returns false, and run then posts 147 as well.
		if (jsObj.getBoolean("success")) {
			JSONObject rslts = jsObj.getJSONObject("results");
			String currentDate = rslts.getString("currentDate");
			String lastEffectiveDate = rslts.getString("lastEffectiveDate");
			activity.lastEffectiveMonth = activity.monthFormat.format(activity.dayFormat.parse(lastEffectiveDate));
			String mountStr = activity.dayFormat.format(activity.dayFormat.parse(currentDate));
			int count = rslts.getInt("count");
			
			JSONArray dailyIndexListJsObj = rslts
						.getJSONArray("dailyIndexList");
			// Only the first count entries are scanned. yearMonthText is cleared on each miss and
			// set only on the entry whose day matches currentDate, which ends the loop.
			for (int i = 0; i < count; i++) {
				JSONObject curObj = dailyIndexListJsObj.getJSONObject(i);
				String dateTemp = curObj.getString("date");
				String dateStr = activity.dayFormat.format(activity.dayFormat.parse(dateTemp));
				if (mountStr.equals(dateStr)) {
					activity.indexValues = curObj.getString("indexResult")
								.split(",");
					activity.yearMonthText = mountStr;
					break;
				} else {
					activity.yearMonthText = null;
				}
			}
			
			activity.currentMonth = activity.monthFormat.format(new java.util.Date(System.currentTimeMillis()));
			
			// 查询月份晚于最后有效日期时，改查最后有效日期所在月份
			if(activity.autoLoad && activity.monthFormat.parse(activity.lastEffectiveMonth).getTime() < activity.monthFormat.parse(activity.currentMonth).getTime()){
				activity.autoLoad = false;
				activity.year = activity.monthFormat.parse(activity.lastEffectiveMonth).getYear()+1900;
				activity.month = activity.monthFormat.parse(activity.lastEffectiveMonth).getMonth();
				return fetchMonthlyReport(activity.lastEffectiveMonth);
			}else if(activity.monthFormat.parse(activity.lastEffectiveMonth).getTime() < activity.monthFormat.parse(query).getTime()){
				activity.year = activity.monthFormat.parse(activity.lastEffectiveMonth).getYear()+1900;
				activity.month = activity.monthFormat.parse(activity.lastEffectiveMonth).getMonth();
				return fetchMonthlyReport(activity.lastEffectiveMonth);
			}
			
			// true whenever the server listed entries, even if none matched currentDate.
			return count > 0;
		} else {
			activity.sendMessageWhat(activity.handler,
					145);
			return false;
		}
	}

	public void run() {
		boolean result;

		try {
			result = fetchMonthlyReport(date);
			if (!result) {
				activity.sendMessageWhat(activity.handler,
						147);
				return;
			}

			// An empty first value is treated as no data and posts 147.
			if (TextUtils.isEmpty(activity.indexValues[0])) {
				activity.sendMessageWhat(activity.handler, 147);
				return;
			}
			activity.sendMessageWhat(activity.handler, 146);
		} catch (Exception e) {
			Log.e(activity.TAG, e.getLocalizedMessage(), e);
			activity.sendMessageWhat(activity.handler, 145);
		} finally {
			Thread.currentThread().interrupt();
		}
	}

}
