/*
 * Stand-in server, the company's web pages that the app shows in its browser or line screens
 * (vehicle state, station and ad search, help, line diagram and bus map). Each answers a plain
 * HTML page: its title, the parameters it was asked for and, for the two line pages, that line of
 * the data file's "serviceLines" (see BackendServer).
 */
package stub;

import org.json.JSONObject;

import java.util.Map;

import static stub.StartRoutes.escape;

class PageRoutes {

	static void register(BackendServer server) {
		page(server, "/BusState.aspx", "车辆状态", null, "UTF-8");
		page(server, "/MobileWeb/SearchStations.aspx", "站点查询", null, "UTF-8");
		page(server, "/MobileWeb/SearchAd.aspx", "广告查询", null, "UTF-8");
		page(server, "/m/help/help.htm", "帮助手册", null, "UTF-8");
		// The two line pages get the line name percent-encoded in GBK.
		page(server, "/index.htm", "线路图", "roadline", "GBK");
		page(server, "/MobileWeb/SearchMapforRoadLine.htm", "巴士地图", "slRoadLine", "GBK");
	}

	/** A page showing its title and decoded query; lineParam, when given, names the line to show. */
	private static void page(BackendServer server, String path, String title, String lineParam, String charset) {
		server.route(path, request -> {
			Map<String, String> params = request.query(charset);
			StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>")
					.append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1><dl>");
			for (Map.Entry<String, String> param : params.entrySet()) {
				html.append("<dt>").append(escape(param.getKey())).append("</dt><dd>").append(escape(param.getValue()))
						.append("</dd>");
			}
			html.append("</dl>");
			if (lineParam != null) {
				JSONObject line = StatusRoutes.line(server, params.get(lineParam), null);
				html.append(line == null ? "<p>没有此线路</p>" : "<p>" + escape(line.getString("lineName")) + " "
						+ escape(line.optString("company")) + " 状态 " + line.opt("state") + "</p>");
			}
			return BackendServer.Reply.text("text/html; charset=UTF-8", html.append("</body></html>").toString());
		});
	}
}
