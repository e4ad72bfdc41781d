/* Stand-in server, weather feed of the main menu: the RSS "forecastrss" with the current condition of a place (see BackendServer). */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

class StartRoutes {

	static void register(BackendServer server) {
		// w = the place's id, u = "c" or "f"; the data file keeps temperatures in degrees Celsius.
		server.route("/forecastrss", request -> {
			JSONArray places = server.data.optJSONArray("weather");
			for (int i = 0; places != null && i < places.length(); i++) {
				JSONObject place = places.getJSONObject(i);
				if (String.valueOf(place.get("woeid")).equals(request.param("w"))) {
					int temp = place.getInt("temp");
					if ("f".equals(request.param("u"))) {
						temp = Math.round(temp * 9 / 5f) + 32;
					}
					// Only a title and yweather:condition are sent here, whereas Yahoo's feed also
					// carried location, units, forecasts and the condition's date.
					return BackendServer.Reply.text("text/xml; charset=UTF-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
							+ "<rss version=\"2.0\" xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\"><channel>"
							+ "<title>Weather - " + escape(place.optString("city")) + "</title><item>"
							+ "<yweather:condition text=\"" + escape(place.getString("text")) + "\" code=\"" + place.getInt("code")
							+ "\" temp=\"" + temp + "\"/></item></channel></rss>");
				}
			}
			return BackendServer.Reply.status(404, "unknown place: " + request.param("w"));
		});
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
