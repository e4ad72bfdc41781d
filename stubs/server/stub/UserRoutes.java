/* Stand-in server, user part of MYcubo/Control: login and group members (see BackendServer). */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

class UserRoutes {

	static void register(BackendServer server) {
		server.controlMethod("Login", request -> {
			JSONObject user = server.user(request);
			JSONObject reply = new JSONObject().put("success", user != null);
			if (user != null) {
				JSONArray groups = new JSONArray();
				JSONArray ids = user.optJSONArray("groups");
				for (int i = 0; ids != null && i < ids.length(); i++) {
					groups.put(new JSONObject().put("id", ids.getInt(i)));
				}
				reply.put("data", new JSONObject().put("name", user.getString("name")).put("group", groups));
			}
			return BackendServer.Reply.json(reply);
		});
		server.controlMethod("GroupUserSelect", request -> {
			if (server.user(request) == null) {
				return BackendServer.Reply.json(new JSONObject().put("success", false));
			}
			int group = request.intParam("id", -1);
			JSONArray members = new JSONArray();
			JSONArray users = server.data.getJSONArray("users");
			for (int i = 0; i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				JSONArray groups = user.optJSONArray("groups");
				for (int g = 0; groups != null && g < groups.length(); g++) {
					if (groups.getInt(g) == group) {
						JSONObject member = new JSONObject().put("name", user.getString("name"));
						for (String key : new String[] { "employeeId", "mobilePhone", "department", "title" }) {
							if (user.has(key)) {
								member.put(key, user.get(key));
							}
						}
						members.put(member);
					}
				}
			}
			return BackendServer.Reply.json(new JSONObject().put("data", members));
		});
	}
}
