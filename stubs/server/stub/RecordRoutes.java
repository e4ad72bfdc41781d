/*
 * Stand-in server, incident records of MYcubo/Control (see BackendServer): the paged Report lists,
 * BasicInfo, ProcessHistory, AvailableOperstions (spelled as the app asks) and Process, which creates
 * a record (operationId 100) or applies an operation to one. Data file keys: "records" (each with
 * "user" = creator's username, fields F102..F112 and WS100 = status, "F108" image keys, "F109" voice
 * keys, "history" entries with "attachment" keys), "recordOperations" ({id, name, from status, to
 * status, optional groups}) and "recordCategories" (category code to type name). Attachment key K is
 * served as /Attachment/K, K.min.jpg and K.mid.jpg (from files/Attachment/K or from uploads).
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class RecordRoutes {

	static final String[] STATUSES = { null, "待分发", "处理中", "待审核", "待核可", "已完成" };
	/** Report ids by [mine 0 / all 1][status][day range]; day ranges: today, 7 days, 30 days, all. */
	static final int[][][] REPORTS = {
			{ { 29, 30, 31, 11 }, { 32, 33, 34, 10 }, { 35, 36, 37, 12 }, { 38, 39, 40, 13 }, { 69, 68, 67, 66 }, { 41, 42, 43, 14 } },
			{ { 44, 45, 46, 15 }, { 47, 48, 49, 16 }, { 50, 51, 52, 17 }, { 53, 54, 55, 18 }, { 64, 63, 62, 65 }, { 56, 57, 58, 19 } } };
	static final int[] DAYS = { 1, 7, 30, 0 };
	static final int TODO_REPORT = 61;

	static void register(BackendServer server) throws IOException {
		JSONArray records;
		try {
			records = records(server);
			for (int i = 0; i < records.length(); i++) {
				for (String key : keys(records.getJSONObject(i))) {
					File file = new File(server.filesDir, "Attachment/" + key);
					if (file.isFile()) {
						storeImage(server, key, Files.readAllBytes(file.toPath()));
					}
				}
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		server.controlMethod("Report", request -> {
			JSONObject user = server.user(request);
			if (user == null) {
				return fail();
			}
			int id = request.intParam("id", -1);
			List<JSONObject> found = new ArrayList<JSONObject>();
			synchronized (server.data) {
				for (int i = records.length() - 1; i >= 0; i--) {
					JSONObject record = records.getJSONObject(i);
					if (inReport(server, user, record, id)) {
						found.add(record);
					}
				}
				found.sort((a, b) -> b.optString("F112").compareTo(a.optString("F112")));
				JSONArray rows = new JSONArray();
				int start = Math.max(0, request.intParam("start", 0));
				int end = Math.min(found.size(), start + request.intParam("limit", 5));
				for (int i = start; i < end; i++) {
					rows.put(row(found.get(i)));
				}
				return BackendServer.Reply.json(new JSONObject().put("total", found.size()).put("data", rows));
			}
		});
		server.controlMethod("BasicInfo", request -> {
			JSONObject record = record(server, request);
			if (record == null) {
				return fail();
			}
			JSONArray fields = new JSONArray();
			for (String name : new String[] { "F112", "F103", "F104", "F107", "F110" }) {
				fields.put(field(name, record.optString(name)));
			}
			for (String name : new String[] { "F102", "WS100", "F105", "F106" }) {
				if (record.optString(name).length() > 0) {
					fields.put(field(name, new JSONObject().put("show", record.getString(name))));
				}
			}
			fields.put(field("F108", attachments(record.optJSONArray("F108"))));
			fields.put(field("F109", attachments(record.optJSONArray("F109"))));
			return BackendServer.Reply.json(new JSONObject().put("data",
					new JSONObject().put("fieldList", new JSONObject().put("data", fields))));
		});
		server.controlMethod("ProcessHistory", request -> {
			JSONObject record = record(server, request);
			if (record == null) {
				return fail();
			}
			JSONArray history = new JSONArray();
			JSONArray entries = record.getJSONArray("history");
			for (int i = 0; i < entries.length(); i++) {
				JSONObject entry = new JSONObject(entries.getJSONObject(i).toString());
				history.put(entry.put("attachment", attachments(entry.optJSONArray("attachment"))));
			}
			return BackendServer.Reply.json(new JSONObject().put("data", history));
		});
		server.controlMethod("AvailableOperstions", request -> {
			JSONObject record = record(server, request);
			if (record == null) {
				return fail();
			}
			JSONArray operations = new JSONArray();
			for (JSONObject operation : operations(server, server.user(request), record)) {
				operations.put(new JSONObject().put("id", operation.getInt("id")).put("name", operation.getString("name")));
			}
			return BackendServer.Reply.json(new JSONObject().put("data", operations));
		});
		server.controlMethod("Process", request -> {
			JSONObject user = server.user(request);
			if (user == null) {
				return fail();
			}
			synchronized (server.data) {
				return request.intParam("operationId", 0) == 100 ? create(server, user, request) : operate(server, user, request);
			}
		});
	}

	/** A new record from the recording screen: a known category and its time. */
	private static BackendServer.Reply create(BackendServer server, JSONObject user, BackendServer.Request request) throws Exception {
		JSONObject categories = server.data.optJSONObject("recordCategories");
		String type = categories == null || request.param("C1000107") == null ? null : categories.optString(request.param("C1000107"), null);
		String time = request.param("C1000117");
		String location = request.param("C1000115");
		if (type == null || time == null || !time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
			return fail();
		}
		JSONArray records = records(server);
		int id = 0;
		for (int i = 0; i < records.length(); i++) {
			id = Math.max(id, records.getJSONObject(i).optInt("id"));
		}
		String recordId = String.valueOf(id + 1);
		JSONArray images = new JSONArray();
		JSONArray voices = new JSONArray();
		for (Object[] part : request.files) {
			String key = recordId + "-0-" + (images.length() + voices.length()) + "-" + part[1];
			if ("C1000114".equals(part[0])) {
				server.uploads.put("/Attachment/" + key, (byte[]) part[2]);
				voices.put(key);
			} else {
				storeImage(server, key, (byte[]) part[2]);
				images.put(key);
			}
		}
		JSONObject record = new JSONObject().put("id", recordId).put("user", user.getString("username"))
				.put("F112", time).put("F102", type).put("WS100", STATUSES[1])
				.put("F104", request.param("C1000108") == null ? "" : request.param("C1000108"))
				.put("F110", location == null ? "" : location).put("F111", request.param("C1000116") == null ? "" : request.param("C1000116"))
				.put("F108", images).put("F109", voices);
		record.put("history", new JSONArray().put(new JSONObject().put("operator", user.getString("name"))
				.put("createTime", time).put("operation", "上报").put("comments", "").put("attachment", images)));
		records.put(record);
		return BackendServer.Reply.json(new JSONObject().put("success", true).put("recordId", recordId));
	}

	/** Applies one of the record's available operations: history entry, new status, stored photos. */
	private static BackendServer.Reply operate(BackendServer server, JSONObject user, BackendServer.Request request) throws Exception {
		JSONObject record = record(server, request);
		JSONObject operation = null;
		for (JSONObject candidate : record == null ? new ArrayList<JSONObject>() : operations(server, user, record)) {
			if (candidate.getInt("id") == request.intParam("operationId", 0)) {
				operation = candidate;
			}
		}
		if (operation == null) {
			return fail();
		}
		JSONArray history = record.getJSONArray("history");
		JSONArray images = new JSONArray();
		for (Object[] part : request.files) {
			String key = record.getString("id") + "-" + history.length() + "-" + images.length() + "-" + part[1];
			storeImage(server, key, (byte[]) part[2]);
			images.put(key);
		}
		String comments = request.param("ProcessComments");
		history.put(new JSONObject().put("operator", user.getString("name"))
				.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
				.put("operation", operation.getString("name")).put("comments", comments == null ? "" : comments)
				.put("attachment", images));
		record.put("WS100", operation.optString("to", record.getString("WS100")));
		return BackendServer.Reply.json(new JSONObject().put("success", true));
	}

	/** A list row as the list screens read it. */
	private static JSONObject row(JSONObject record) throws Exception {
		JSONArray history = record.getJSONArray("history");
		JSONObject first = history.getJSONObject(0);
		JSONObject last = history.getJSONObject(history.length() - 1);
		JSONObject row = new JSONObject().put("id", record.getString("id"));
		for (String name : new String[] { "WS100", "F102", "F104", "F107", "F110" }) {
			row.put(name, record.optString(name));
		}
		row.put("create_time", record.optString("F112")).put("create_user", first.optString("operator"))
				.put("update_time", last.optString("createTime")).put("last_update_user", last.optString("operator"))
				.put("last_operation", last.optString("operation"));
		List<String> keys = keys(record);
		keys.removeAll(jsonStrings(record.optJSONArray("F109")));
		if (!keys.isEmpty()) {
			row.put("defaultPic", keys.get(0));
		}
		return row;
	}

	private static boolean inReport(BackendServer server, JSONObject user, JSONObject record, int id) throws Exception {
		if (id == TODO_REPORT) {
			return !operations(server, user, record).isEmpty();
		}
		for (int scope = 0; scope < 2; scope++) {
			for (int status = 0; status < STATUSES.length; status++) {
				for (int day = 0; day < DAYS.length; day++) {
					if (REPORTS[scope][status][day] == id) {
						return (scope == 1 || user.getString("username").equals(record.optString("user")))
								&& (status == 0 || STATUSES[status].equals(record.optString("WS100")))
								&& (DAYS[day] == 0 || record.optString("F112").compareTo(new SimpleDateFormat("yyyy-MM-dd")
										.format(new Date(System.currentTimeMillis() - (DAYS[day] - 1) * 86400000L))) >= 0);
					}
				}
			}
		}
		return false;
	}

	/** The operations that the user may apply to the record in its current status. */
	private static List<JSONObject> operations(BackendServer server, JSONObject user, JSONObject record) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray operations = server.data.optJSONArray("recordOperations");
		for (int i = 0; user != null && operations != null && i < operations.length(); i++) {
			JSONObject operation = operations.getJSONObject(i);
			JSONArray groups = operation.optJSONArray("groups");
			boolean allowed = groups == null;
			for (int g = 0; groups != null && g < groups.length(); g++) {
				allowed |= jsonStrings(user.optJSONArray("groups")).contains(groups.get(g).toString());
			}
			if (allowed && operation.getString("from").equals(record.optString("WS100"))) {
				found.add(operation);
			}
		}
		return found;
	}

	/** The record named by recordId, when the request's login is good. */
	private static JSONObject record(BackendServer server, BackendServer.Request request) throws Exception {
		JSONArray records = records(server);
		for (int i = 0; server.user(request) != null && i < records.length(); i++) {
			if (records.getJSONObject(i).getString("id").equals(request.param("recordId"))) {
				return records.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONArray records(BackendServer server) throws Exception {
		if (!server.data.has("records")) {
			server.data.put("records", new JSONArray());
		}
		return server.data.getJSONArray("records");
	}

	/** Every attachment key of a record: its images, voices and history attachments. */
	private static List<String> keys(JSONObject record) throws Exception {
		List<String> keys = jsonStrings(record.optJSONArray("F108"));
		keys.addAll(jsonStrings(record.optJSONArray("F109")));
		JSONArray history = record.optJSONArray("history");
		for (int i = 0; history != null && i < history.length(); i++) {
			keys.addAll(jsonStrings(history.getJSONObject(i).optJSONArray("attachment")));
		}
		return keys;
	}

	private static List<String> jsonStrings(JSONArray array) throws Exception {
		List<String> strings = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			strings.add(array.get(i).toString());
		}
		return strings;
	}

	private static JSONArray attachments(JSONArray keys) throws Exception {
		JSONArray attachments = new JSONArray();
		for (String key : jsonStrings(keys)) {
			attachments.put(new JSONObject().put("filePathName", key).put("thumb", "2"));
		}
		return attachments;
	}

	private static void storeImage(BackendServer server, String key, byte[] bytes) {
		for (String suffix : new String[] { "", ".min.jpg", ".mid.jpg" }) {
			server.uploads.put("/Attachment/" + key + suffix, bytes);
		}
	}

	private static JSONObject field(String name, Object value) throws Exception {
		return new JSONObject().put("storeName", name).put("completed", value);
	}

	private static BackendServer.Reply fail() throws Exception {
		return BackendServer.Reply.json(new JSONObject().put("success", false));
	}
}
