/*
 * Stand-in server, news and line-operation part of BusTrackerServer (see BackendServer): the text
 * and video news lists, paged by start/pageSize newest first, and AskForLineInfo's LineList,
 * LineDetail and DateReport actions. News pages and video files are plain files under files/news/.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class NewsRoutes {

	static void register(BackendServer server) {
		server.route("/BusTrackerServer/AndroidTextNews", request -> page(server.data.optJSONArray("textNews"), request));
		server.route("/BusTrackerServer/AndroidVideoNews", request -> page(server.data.optJSONArray("videoNews"), request));
		server.route("/BusTrackerServer/AskForLineInfo", request -> {
			JSONArray lines = server.data.has("lines") ? server.data.getJSONArray("lines") : new JSONArray();
			String action = String.valueOf(request.param("action"));
			if (action.equals("LineList")) {
				int start = request.intParam("Start", 0);
				int end = Math.min(lines.length(), start + request.intParam("Limit", 10));
				JSONArray rows = new JSONArray();
				for (int i = start; i < end; i++) {
					JSONObject line = lines.getJSONObject(i);
					rows.put(new JSONObject(line, new String[] { "lineCode", "lineName", "company", "filialeCompany", "state",
							"alarmMessage", "lineSpeed", "speedThresholdHigh", "speedThresholdMiddle", "speedThresholdLow", "interval" }));
				}
				return BackendServer.Reply.json(new JSONObject().put("total", lines.length()).put("result", rows));
			}
			for (int i = 0; i < lines.length(); i++) {
				JSONObject line = lines.getJSONObject(i);
				if (!line.getString("lineCode").equals(request.param("LineCode"))) {
					continue;
				}
				if (action.equals("LineDetail")) {
					JSONObject live = new JSONObject(line.toString());
					live.remove("reports");
					return BackendServer.Reply.json(new JSONObject().put("result", live));
				}
				if (action.equals("DateReport")) {
					JSONObject reports = line.optJSONObject("reports");
					JSONObject report = reports == null ? null : reports.optJSONObject(String.valueOf(request.param("ReportDate")));
					report = report == null ? new JSONObject() : new JSONObject(report.toString());
					return BackendServer.Reply.json(new JSONObject().put("result", report.put("lineName", line.getString("lineName"))));
				}
			}
			return BackendServer.Reply.status(404, "unknown line or action");
		});
	}

	/** Items [start, start+pageSize) of the list sorted by createTime, newest first, with the full count. */
	private static BackendServer.Reply page(JSONArray items, BackendServer.Request request) throws Exception {
		List<JSONObject> sorted = new ArrayList<JSONObject>();
		for (int i = 0; items != null && i < items.length(); i++) {
			sorted.add(items.getJSONObject(i));
		}
		sorted.sort((a, b) -> compareTimes(String.valueOf(b.opt("createTime")), String.valueOf(a.opt("createTime"))));
		int start = Math.max(0, request.intParam("start", 0));
		int end = Math.min(sorted.size(), start + request.intParam("pageSize", 20));
		JSONArray result = new JSONArray();
		for (int i = start; i < end; i++) {
			result.put(sorted.get(i));
		}
		return BackendServer.Reply.json(new JSONObject().put("total", sorted.size()).put("result", result));
	}

	/** Epoch seconds compare as numbers, display times ("2013-05-08 10:30") as text. */
	private static int compareTimes(String a, String b) {
		try {
			return Long.compare(Long.parseLong(a), Long.parseLong(b));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}
}
