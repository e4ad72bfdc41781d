/*
 * Stand-in server, office documents part: the meeting and information servlets of BusTrackerServer
 * and the OA to-do work page (see BackendServer). Attachment and information files are the
 * static files under files/.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

class OfficeRoutes {

	static void register(BackendServer server) {
		server.route("/BusTrackerServer/AskAndroidOaMeetingServlet", request -> {
			JSONArray meetings = server.data.optJSONArray("meetings");
			if ("detail".equals(request.param("action"))) {
				for (int i = 0; meetings != null && i < meetings.length(); i++) {
					JSONObject meeting = meetings.getJSONObject(i);
					if (meeting.getString("id").equals(request.param("id"))) {
						return result(meeting);
					}
				}
				return BackendServer.Reply.json(new JSONObject().put("resultCode", 0));
			}
			return page(meetings, request, "start", "total", "id", "subject", "publishTime");
		});
		server.route("/BusTrackerServer/AskAndroidOaNewsServlet", request -> {
			JSONArray news = server.data.optJSONArray("news");
			JSONArray ofType = new JSONArray();
			for (int i = 0; news != null && i < news.length(); i++) {
				if (news.getJSONObject(i).getInt("type") == request.intParam("type", -1)) {
					ofType.put(news.getJSONObject(i));
				}
			}
			return page(ofType, request, "start", "total", "path", "title", "publishTime");
		});
		server.route("/oa/jsp/allworkjsondata.jsp", request -> {
			if (!server.data.optString("oaAuthCode").equals(request.param("authCode"))) {
				return BackendServer.Reply.json(new JSONObject().put("resultCode", 0));
			}
			JSONArray works = server.data.optJSONArray("works");
			JSONArray mine = new JSONArray();
			for (int i = 0; works != null && i < works.length(); i++) {
				if (works.getJSONObject(i).getString("username").equals(request.param("username"))) {
					mine.put(works.getJSONObject(i));
				}
			}
			if ("count".equals(request.param("method"))) {
				return result(new JSONObject().put("count", mine.length()));
			}
			return page(mine, request, "startIndex", "totalCount", "workName", "title", "creator", "createTime", "catalog");
		});
	}

	static BackendServer.Reply result(JSONObject result) throws Exception {
		return BackendServer.Reply.json(new JSONObject().put("resultCode", 1).put("result", result));
	}

	/** One page of rows from the offset parameter on, with the given fields, and the overall count. */
	static BackendServer.Reply page(JSONArray rows, BackendServer.Request request, String offsetParam,
			String totalKey, String... fields) throws Exception {
		int total = rows == null ? 0 : rows.length();
		int start = Math.max(0, request.intParam(offsetParam, 0));
		int end = Math.min(total, start + Math.max(0, request.intParam("pageSize", 10)));
		JSONArray list = new JSONArray();
		for (int i = start; i < end; i++) {
			JSONObject row = new JSONObject();
			for (String field : fields) {
				row.put(field, rows.getJSONObject(i).opt(field));
			}
			list.put(row);
		}
		return result(new JSONObject().put(totalKey, total).put("list", list));
	}
}
