/*
 * Stand-in server, report part of BusTrackerServer: the daily operations report, one company's
 * lines for a day and the monthly personnel report (see BackendServer). Figures come from the data
 * file's "dailyReports", "lineDailyReports" and "monthlyReports".
 */
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class ReportRoutes {

	static void register(BackendServer server) {
		server.route("/BusTrackerServer/DailyReport", request -> {
			List<JSONObject> days = sorted(server.data.optJSONArray("dailyReports"), "date");
			if (!"search".equals(request.param("method")) || days.isEmpty()) {
				return BackendServer.Reply.json(new JSONObject().put("success", false));
			}
			String date = LocalDate.parse(request.param("date").trim(), DateTimeFormatter.ofPattern("y-M-d")).toString();
			JSONObject results = new JSONObject().put("currentDate", date)
					.put("lastEffectiveDate", days.get(days.size() - 1).getString("date"))
					.put("count", days.size()).put("currentIndex", -1).put("weather", "").put("temperature", "");
			JSONArray list = new JSONArray();
			for (int i = 0; i < days.size(); i++) {
				JSONObject day = days.get(i);
				list.put(new JSONObject().put("date", day.getString("date")).put("indexResult", day.getString("indexResult")));
				if (day.getString("date").equals(date)) {
					results.put("currentIndex", i).put("weather", day.optString("weather"))
							.put("temperature", day.optString("temperature"));
				}
			}
			results.put("dailyIndexList", list);
			// Company cells link to line details when the data holds lines for that day.
			boolean showOther = false;
			JSONArray lines = server.data.optJSONArray("lineDailyReports");
			for (int i = 0; lines != null && i < lines.length(); i++) {
				showOther |= date.equals(lines.getJSONObject(i).getString("date"));
			}
			return BackendServer.Reply.json(new JSONObject().put("success", true).put("showOther", showOther)
					.put("results", results));
		});
		server.route("/BusTrackerServer/LineDailyReportServlet", request -> {
			JSONArray data = new JSONArray();
			JSONArray lines = server.data.optJSONArray("lineDailyReports");
			for (int i = 0; lines != null && i < lines.length(); i++) {
				JSONObject line = lines.getJSONObject(i);
				if (line.getString("company").equals(request.param("companyCode"))
						&& line.getString("date").equals(request.param("date"))) {
					JSONObject row = new JSONObject(line.toString());
					row.remove("company");
					row.remove("date");
					data.put(row);
				}
			}
			return BackendServer.Reply.json(new JSONObject().put("success", true)
					.put("results", new JSONObject().put("data", data)));
		});
		server.route("/BusTrackerServer/MonthlyReport", request -> {
			List<JSONObject> months = sorted(server.data.optJSONArray("monthlyReports"), "month");
			if (!"search".equals(request.param("method")) || months.isEmpty()) {
				return BackendServer.Reply.json(new JSONObject().put("success", false));
			}
			String month = YearMonth.parse(request.param("date").trim(), DateTimeFormatter.ofPattern("y-M")).toString();
			JSONArray list = new JSONArray();
			for (JSONObject m : months) {
				if (m.getString("month").equals(month)) {
					list.put(new JSONObject().put("date", month + "-01").put("indexResult", m.getString("indexResult")));
				}
			}
			// count 0 tells the app that the month has no data.
			return BackendServer.Reply.json(new JSONObject().put("success", true).put("results", new JSONObject()
					.put("currentDate", month + "-01")
					.put("lastEffectiveDate", months.get(months.size() - 1).getString("month") + "-01")
					.put("count", list.length()).put("dailyIndexList", list)));
		});
	}

	/** The entries of the array, ordered by the given yyyy-MM[-dd] key. */
	private static List<JSONObject> sorted(JSONArray array, String key) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		list.sort((a, b) -> a.optString(key).compareTo(b.optString(key)));
		return list;
	}
}
