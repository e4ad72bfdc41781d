/*
 * Stand-in server, line status part: the line state (BusTrackerServer/RequestLineState) and the
 * line detail (interface/Handler.ashx?action=requestLineDetail), read from the data file's
 * "serviceLines" (see BackendServer).
 */
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StatusRoutes {

	static final String[] STATE_KEYS = { "lineName", "company", "state", "planFrequencyNum", "actualFrequencyNum",
			"planVehicleNum", "actualVehicleNum", "lastTime" };

	static void register(BackendServer server) {
		server.route("/BusTrackerServer/RequestLineState", request -> {
			JSONObject line = line(server, request.param("lineName"), request.param("companyName"));
			if (line == null) {
				return BackendServer.Reply.json(new JSONObject().put("resultCode", 0));
			}
			JSONObject result = new JSONObject();
			for (String key : STATE_KEYS) {
				result.putOpt(key, line.opt(key));
			}
			return BackendServer.Reply.json(new JSONObject().put("resultCode", 1).put("result", result));
		});
		server.route("/interface/Handler.ashx", request -> {
			if (!"requestLineDetail".equals(request.param("action"))) {
				return BackendServer.Reply.status(404, "unknown action");
			}
			// The app sends the line code percent-encoded in GBK.
			JSONObject line = line(server, request.query("GBK").get("lineCode"), null);
			if (line == null) {
				return BackendServer.Reply.json(new JSONObject().put("resultCode", 0));
			}
			JSONObject result = new JSONObject()
					.put("vehicleRecord", line.optJSONArray("vehicleRecord") == null ? new JSONArray() : line.getJSONArray("vehicleRecord"))
					.put("longIntervalRecord", line.optJSONArray("longIntervalRecord") == null ? new JSONArray() : line.getJSONArray("longIntervalRecord"));
			return BackendServer.Reply.json(new JSONObject().put("resultCode", 1).put("result", result));
		});
	}

	/** The line of that name (a number also names its "路" line) and, when given, that company; null if none. */
	static JSONObject line(BackendServer server, String name, String company) throws JSONException {
		JSONArray lines = server.data.optJSONArray("serviceLines");
		for (int i = 0; name != null && lines != null && i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			String lineName = line.getString("lineName");
			if ((lineName.equals(name) || lineName.equals(name + "路"))
					&& (company == null || company.equals(line.optString("company")))) {
				return line;
			}
		}
		return null;
	}
}
