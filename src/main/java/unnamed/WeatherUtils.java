/*
 * Fetches a weather feed over HTTP and copies its current condition into a ListItem: the code
 * attribute goes to order, text to name and temp to value. Parsing walks every pull event but acts
 * only on start tags named condition in the feed's weather namespace. Any failure is logged and
 * the item is returned with whatever fields were set before it, which may be none.
 */
package unnamed;

import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

public class WeatherUtils {
    private static final String TAG = WeatherUtils.class.getSimpleName();

    public static ListItem fetchWeather() {
        ListItem weatherItem = new ListItem();

        //xmlns:ys="http://xml.weather.yahoo.com/ns/rss/1.0"

        ByteArrayInputStream in = null;

        try {
            String url = "http://xml.weather.yahoo.com/forecastrss?w=2151849&u=c";
            String weather = HttpUtils.getWithParams(url, null);

            XmlPullParser parser = Xml.newPullParser();

            in = new ByteArrayInputStream(weather.getBytes());
            // getBytes uses the platform default charset while the parser is told UTF-8; on
            // Android the default is UTF-8, so the two agree.
            parser.setInput(in, "UTF-8");

            for (int eventCode = parser.getEventType();
                 eventCode != XmlPullParser.END_DOCUMENT;
                 eventCode = parser.next()) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        // Matching the namespace URI rather than a prefix works because the parser
                        // from Xml.newPullParser resolves namespaces.
                        if ("http://xml.weather.yahoo.com/ns/rss/1.0".equals(parser.getNamespace())) {
                            String tagName = parser.getName();
                            if ("condition".equals(tagName)) {
                                int attrCount = parser.getAttributeCount();
                                for (int i = 0; i < attrCount; ++i) {
                                    String attrName = parser.getAttributeName(i);
                                    if ("code".equals(attrName)) {
                                        String attrValue = parser.getAttributeValue(i);
                                        // A non-numeric code throws NumberFormatException, which
                                        // ends parsing; attributes already handled on this tag
                                        // stay set.
                                        int order = Integer.parseInt(attrValue);
                                        weatherItem.setOrder(order);
                                    } else if ("text".equals(attrName)) {
                                        weatherItem.setName(parser.getAttributeValue(i));
                                    } else if ("temp".equals(attrName)) {
                                        weatherItem.setValue(parser.getAttributeValue(i));
                                    }
                                }
                            }
                        }

                        break;
                }
            }
        } catch (Exception e) {
            Log.e("WeatherUtils", e.getLocalizedMessage(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("WeatherUtils", e.getLocalizedMessage(), e);
                }
            }
        }

        return weatherItem;
    }
}
