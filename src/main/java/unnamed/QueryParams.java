/*
 * Collects request parameters as string pairs and renders them as a query fragment, skipping blank
 * values and URL-encoding the rest. The named setters and put all write into the same map, so a
 * later call with the same key replaces the earlier value. A static table maps true and false to
 * two fixed lists of rows of four codes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QueryParams {
	/**
	 * The keys are the boxed Booleans true and false, and each value is a List of six String
	 * arrays of four codes each. The map is public and mutable, so any caller can change it for
	 * the whole process.
	 */
	public static HashMap TABLE_BY_FLAG = new HashMap();
	static {

		List noticeTable = new ArrayList();
		noticeTable.add(new String[] { "29", "30", "31", "11" });
		noticeTable.add(new String[] { "32", "33", "34", "10" });
		noticeTable.add(new String[] { "35", "36", "37", "12" });
		noticeTable.add(new String[] { "38", "39", "40", "13" });
		noticeTable.add(new String[] { "69", "68", "67", "66" });
		noticeTable.add(new String[] { "41", "42", "43", "14" });

		TABLE_BY_FLAG.put(true, noticeTable);

		List reportTable = new ArrayList();
		reportTable.add(new String[] { "44", "45", "46", "15" });
		reportTable.add(new String[] { "47", "48", "49", "16" });
		reportTable.add(new String[] { "50", "51", "52", "17" });
		reportTable.add(new String[] { "53", "54", "55", "18" });
		reportTable.add(new String[] { "64", "63", "62", "65" });
		reportTable.add(new String[] { "56", "57", "58", "19" });

		TABLE_BY_FLAG.put(false, reportTable);
	}

	/**
	 * Holds only String keys and String values, since every writer takes Strings; buildQueryString
	 * casts on that basis.
	 */
	private HashMap params = new HashMap();

	public String buildQueryString() {
		StringBuilder queryString = new StringBuilder();
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry en = (Map.Entry) it.next();
			// Null and empty values are skipped, so a key set to "" drops out of the output while
			// staying in the map.
			if (en.getValue() != null && ((String) en.getValue()).length() > 0) {
				// Each pair starts with "&", so the result can follow an existing query directly.
				// For example, username "u" and password "a b" give "&username=u&password=a+b".
				// HashMap order is unspecified, so the pairs may appear in either order. Keys are
				// not encoded.
				queryString.append("&").append((String) en.getKey()).append("=");
				try {
					// Values are URL-encoded, so a password with & or a space stays one value
					queryString.append(URLEncoder.encode((String) en.getValue(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is always supported
				}
			}
		}

		// An empty map, or one that holds only blank values, yields "".
		return queryString.toString();
	}

	public void setUsername(String username) {
		params.put("username", username);
	}

	public void put(String key, String value) {
		this.params.put(key, value);
	}

	public void setPassword(String password) {
		params.put("password", password);
	}

	public void setException(String exception) {
		this.params.put("exception", exception);
	}

	public void setId(String id) {
		params.put("id", id);
	}

	public void setLimit(String limit) {
		params.put("limit", limit);
	}

	public void setMethod(String method) {
		this.params.put("method", method);
	}

	public void setModule(String module) {
		this.params.put("module", module);
	}

	public void setStart(String start) {
		this.params.put("start", start);
	}

	public void setObjectId(String objectId) {
		params.put("objectId", objectId);
	}

	public void setRecordId(String recordId) {
		params.put("recordId", recordId);
	}

	public void setLanguage(String language) {
		this.params.put("language", language);
	}

	public void setAction(String action) {
		this.params.put("action", action);
	}

	public void setDate(String date) {
		this.params.put("date", date);
	}
}
