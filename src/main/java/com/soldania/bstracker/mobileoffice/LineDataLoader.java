/*
 * Background thread that fetches one company's per-line figures for a date, turns each line into
 * five grid cells and hands them to the detail activity. An unsuccessful reply or missing or empty
 * results or data posts 147, and an exception posts 145. On success the rows are swapped and 146
 * is dispatched on the UI thread.
 */
package com.soldania.bstracker.mobileoffice;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.JsonUtils;

class LineDataLoader extends Thread {
	
	final String companyCode;
	final String date;
	
	final YyrbLineDetailActivity activity;

	LineDataLoader(YyrbLineDetailActivity activity, String companyCode, String date){
		super();
		this.activity = activity;
		this.companyCode = companyCode;
		this.date = date;
	}
	
	public void run() {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("companyCode", companyCode);
			params.put("date", date);
			
			String json = HttpUtils.getWithParams("http://203.0.113.4:7070/BusTrackerServer/LineDailyReportServlet?", params);
			
			JSONObject jsonObject = new JSONObject(json);
			boolean success = JsonUtils.optBoolean(jsonObject, "success");
			
			if (!success) {
				activity.sendMessageWhat(activity.handler, 147);
				return;
			}
			
			JSONObject results = jsonObject.optJSONObject("results");
			
			if (results == null || results.length() == 0) {
				activity.sendMessageWhat(activity.handler, 147);
				return;
			}
			
			JSONArray data = results.optJSONArray("data");
			
			if (data == null || data.length() == 0) {
				activity.sendMessageWhat(activity.handler, 147);
				return;
			}
			
			// The new rows are built here and replace the old ones on the main thread, where the
			// grid reads them, so unsuccessful or empty responses leave the old rows in place.
			final ArrayList rows = new ArrayList();
			
			// Each non-null data object adds five cells in fixed order: lineCode as type 1, then
			// operIncome, distance, peopleNum and fuelCost as type 2. Missing keys give empty text
			// through optString, so two objects always add ten cells.
			for (int i = 0, length = data.length(); i < length; i++) {
				JSONObject obj = data.optJSONObject(i);
				if (obj == null)
					continue;
				LineItem lineCode = new LineItem(obj.optString("lineCode"), 1);
				LineItem operIncome = new LineItem(obj.optString("operIncome"), 2);
				LineItem distance = new LineItem(obj.optString("distance"), 2);
				LineItem peopleNum = new LineItem(obj.optString("peopleNum"), 2);
				LineItem fuelCost = new LineItem(obj.optString("fuelCost"), 2);
				
				rows.add(lineCode);
				rows.add(operIncome);
				rows.add(distance);
				rows.add(peopleNum);
				rows.add(fuelCost);
			}
			
			// The activity's static header cells are inserted at index 0, so they lead the grid.
			rows.addAll(0, YyrbLineDetailActivity.lineItems);
			
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.rows.clear();
					activity.rows.addAll(rows);
					activity.dispatchMessageWhat(activity.handler, 146);
				}
			});
		} catch (Exception e) {
			Log.e(YyrbLineDetailActivity.TAG, e.getLocalizedMessage(), e);
			activity.sendMessageWhat(activity.handler, 145);
		} finally {
			Thread.currentThread().interrupt();
		}
	}
}
