/*
 * Queries the work-list endpoint through the inherited request method. countWork asks for a count
 * and parses it from the JSON reply, while listWork returns the raw reply for one page. Both send
 * the method, username and authCode parameters, and the method value chooses the operation.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public class WorkListApi extends ApiClient {
	private static final String TAG = WorkListApi.class.getSimpleName();

	public int countWork(String username) {
		int count = 0;
		HashMap params = new HashMap();
		params.put("method", "count");
		params.put("username", username);
		params.put("authCode", "YOUR_AUTH_CODE");

		String result = request(
				"http://203.0.113.1:8484/oa/jsp/allworkjsondata.jsp",
				params);

		JSONObject jsonResult = JsonUtils.toJsonObject(result);
		// Only resultCode 1 counts as success. Any other code, or a missing result object or
		// count, leaves the count at 0.
		int resultCode = jsonResult.optInt("resultCode");
		if (resultCode == 1) {
			JSONObject meta = jsonResult.optJSONObject("result");
			if (meta != null) {
				count = meta.optInt("count", 0);
			}
		}
		return count;
	}

	public String listWork(String username, int startIndex, int limit) {
		HashMap params = new HashMap();
		params.put("method", "list");
		params.put("username", username);
		params.put("authCode", "YOUR_AUTH_CODE");
		// limit is sent as pageSize; startIndex 20 with limit 10 asks for the page of up to 10
		// items starting at 20.
		params.put("startIndex", String.valueOf(startIndex));
		params.put("pageSize", String.valueOf(limit));

		return request(
				"http://203.0.113.1:8484/oa/jsp/allworkjsondata.jsp",
				params);
	}
}
