package com.soldania.bstracker.mobileoffice;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.JsonUtils;

/**
 * Background thread that loads per-line figures for one company and date. Its outcome goes to the
 * handler as 146 (data), 147 (unsuccessful or empty) or 145 (any exception).
 */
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
			
			// rows is cleared only after every check above has passed, so unsuccessful or empty
			// responses leave the old rows in place.
			activity.rows.clear();
			
			// Each entry adds five cells in a fixed order: a type 1 line code, then four type 2
			// figures. Null entries are skipped, and missing fields become empty text.
			for (int i = 0, length = data.length(); i < length; i++) {
				JSONObject obj = data.optJSONObject(i);
				if (obj == null)
					continue;
				LineItem lineCode = new LineItem(obj.optString("lineCode"), 1);
				LineItem operCost = new LineItem(obj.optString("operIncome"), 2);
				LineItem distance = new LineItem(obj.optString("distance"), 2);
				LineItem peopleNum = new LineItem(obj.optString("peopleNum"), 2);
				LineItem fuelCost = new LineItem(obj.optString("fuelCost"), 2);
				
				activity.rows.add(lineCode);
				activity.rows.add(operCost);
				activity.rows.add(distance);
				activity.rows.add(peopleNum);
				activity.rows.add(fuelCost);
			}
			
			// The header cells go in front after the data is added, so the grid starts with the
			// header row.
			activity.rows.addAll(0, YyrbLineDetailActivity.lineItems);
			
			activity.sendMessageWhat(activity.handler, 146);
		} catch (Exception e) {
			Log.e(YyrbLineDetailActivity.TAG, e.getLocalizedMessage(), e);
			activity.sendMessageWhat(activity.handler, 145);
		} finally {
			Thread.currentThread().interrupt();
		}
	}
}
