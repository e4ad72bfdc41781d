/*
 * Stand-in for the app's servers (MYcubo, BusTrackerServer, OA, weather feed, attachments).
 * None of them can be had here; this small program answers the same paths on one port of
 * 127.0.0.1, computing every reply from a JSON data file and from what the app sent before
 * (uploads and operations are kept in memory). The app reaches it through the system property
 * bstracker.server (see unnamed.HttpUtils.serverUrl).
 *
 * Run on its own: java -cp <classes> stub.BackendServer stubs/server/data.json 8123
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

public class BackendServer {

	/** One path's handler. */
	public interface Route {
		Reply handle(Request request) throws Exception;
	}

	public final JSONObject data;
	/** Folder of static files (attachments, documents, news pages), beside the data file. */
	public final File filesDir;
	/** Files stored by uploads, by path ("/Attachment/x.jpg"). */
	public final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	/** Paths to handlers; "MYcubo/Control" dispatches further by its method parameter. */
	final Map<String, Route> routes = new HashMap<String, Route>();
	final Map<String, Route> controlMethods = new HashMap<String, Route>();
	private final HttpServer http;

	public BackendServer(File dataFile, int port) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
		route("/MYcubo/Control", request -> {
			Route method = controlMethods.get(request.param("method"));
			return method == null ? Reply.status(404, "unknown method") : method.handle(request);
		});
		UserRoutes.register(this);
		RecordRoutes.register(this);
		NewsRoutes.register(this);
		ReportRoutes.register(this);
		OfficeRoutes.register(this);
		StatusRoutes.register(this);
		StartRoutes.register(this);
		PageRoutes.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	/** Starts the server on a free port. */
	public static BackendServer start(File dataFile) throws IOException, JSONException {
		return new BackendServer(dataFile, 0);
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	public void controlMethod(String method, Route route) {
		controlMethods.put(method, route);
	}

	/** "http://127.0.0.1:port", the value for bstracker.server. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The user named by the request's username/password parameters, or null when they do not match. */
	public JSONObject user(Request request) throws JSONException {
		JSONArray users = data.optJSONArray("users");
		for (int i = 0; users != null && i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			if (user.getString("username").equals(request.param("username"))
					&& user.getString("password").equals(request.param("password"))) {
				return user;
			}
		}
		return null;
	}

	private void serve(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			Request request = new Request(exchange);
			Route route = routes.get(request.path);
			if (route != null) {
				reply = route.handle(request);
			} else {
				reply = file(request.path);
			}
		} catch (Exception e) {
			reply = Reply.status(500, String.valueOf(e));
		}
		byte[] body = reply.body;
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip") && body.length > 0) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
				gzip.write(body);
			}
			body = zipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.getResponseHeaders().set("Content-Type", reply.contentType);
		exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** An uploaded or static file, for GET and for POST with an empty body. */
	private Reply file(String path) throws IOException {
		byte[] bytes = uploads.get(path);
		File file = new File(filesDir, path);
		if (bytes == null && file.isFile() && file.getCanonicalPath().startsWith(filesDir.getCanonicalPath())) {
			bytes = Files.readAllBytes(file.toPath());
		}
		if (bytes == null) {
			return Reply.status(404, "not found: " + path);
		}
		File requested = new File(path);
		String type = Files.probeContentType(requested.toPath());
		if (type == null) {
			// A page of the information list has no extension; a WebView would take octet-stream for a download.
			type = requested.getName().contains(".") ? "application/octet-stream" : "text/html; charset=UTF-8";
		}
		return new Reply(200, type, bytes);
	}

	public static void main(String[] args) throws Exception {
		BackendServer server = new BackendServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8123);
		System.out.println("stand-in server on " + server.url());
	}

	/** What an answer holds. */
	public static class Reply {
		final int status;
		final String contentType;
		final byte[] body;

		public Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Reply json(Object json) {
			return text("application/json; charset=UTF-8", json.toString());
		}

		public static Reply text(String contentType, String text) {
			return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
		}

		public static Reply status(int status, String text) {
			return new Reply(status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** A request: query, urlencoded form and multipart text parts merged into params; file parts apart. */
	public static class Request {
		public final String method;
		public final String path;
		public final String rawQuery;
		public final Map<String, String> params = new HashMap<String, String>();
		/** File parts in arrival order: {part name, file name, bytes}. */
		public final java.util.List<Object[]> files = new java.util.ArrayList<Object[]>();
		public final byte[] body;

		Request(HttpExchange exchange) throws IOException {
			method = exchange.getRequestMethod();
			path = exchange.getRequestURI().getPath();
			rawQuery = exchange.getRequestURI().getRawQuery();
			parseForm(rawQuery, "UTF-8", params);
			try (InputStream in = exchange.getRequestBody()) {
				body = in.readAllBytes();
			}
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(type.substring(type.indexOf("boundary=") + 9));
			} else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(body, StandardCharsets.ISO_8859_1), "UTF-8", params);
			}
		}

		public String param(String name) {
			return params.get(name);
		}

		public int intParam(String name, int fallback) {
			try {
				return Integer.parseInt(params.get(name).trim());
			} catch (RuntimeException e) {
				return fallback;
			}
		}

		/** The query decoded in that charset (params take it as UTF-8), by name. */
		public Map<String, String> query(String charset) {
			Map<String, String> query = new java.util.TreeMap<String, String>();
			parseForm(rawQuery, charset, query);
			return query;
		}

		private static void parseForm(String form, String charset, Map<String, String> into) {
			if (form == null) {
				return;
			}
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					into.put(decode(pair.substring(0, eq), charset), decode(pair.substring(eq + 1), charset));
				}
			}
		}

		private static String decode(String text, String charset) {
			try {
				return URLDecoder.decode(text, charset);
			} catch (Exception e) {
				return text;
			}
		}

		private void parseMultipart(String boundary) {
			byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int start = indexOf(body, delimiter, 0);
			while (start >= 0) {
				int headerStart = start + delimiter.length + 2;
				int next = indexOf(body, delimiter, headerStart);
				if (next < 0 || headerStart >= body.length) {
					break;
				}
				int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
				String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
				byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
				String name = attribute(headers, "name");
				String fileName = attribute(headers, "filename");
				if (fileName != null) {
					files.add(new Object[] { name, fileName, content });
				} else if (name != null) {
					params.put(name, new String(content, StandardCharsets.UTF_8));
				}
				start = next;
			}
		}

		private static String attribute(String headers, String name) {
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
			return m.find() ? m.group(1) : null;
		}

		private static int indexOf(byte[] data, byte[] pattern, int from) {
			outer: for (int i = from; i <= data.length - pattern.length; i++) {
				for (int j = 0; j < pattern.length; j++) {
					if (data[i + j] != pattern[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}
	}
}
