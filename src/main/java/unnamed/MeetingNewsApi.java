/*
 * Builds string parameter maps for meeting and news queries. Each map goes with a fixed server
 * endpoint to the inherited request method, and whatever string that method gives back is
 * returned. Meeting list and meeting detail share one endpoint and are told apart by the action
 * value, while news uses its own endpoint keyed by type.
 */
package unnamed;

import java.util.HashMap;

public class MeetingNewsApi extends ApiClient {
	public static final String TAG = MeetingNewsApi.class.getSimpleName();

	/**
	 * List meetings.
	 * 
	 * @param start
	 *            The meeting in which the list should start.
	 * @param pageSize
	 *            The max number of meetings to get from repository.
	 */
	public String listMeetings(int start, int pageSize) {
		HashMap queryMap = new HashMap();

		queryMap.put("action", "list");
		// start and pageSize are sent as decimal strings; start 20 with pageSize 10 sends "20" and
		// "10".
		queryMap.put("start", String.valueOf(start));
		queryMap.put("pageSize", String.valueOf(pageSize));

		return request("http://203.0.113.2:7070/BusTrackerServer/AskAndroidOaMeetingServlet", queryMap);
	}
	
	public String listNews(int type, int start, int pageSize) {
		HashMap queryMap = new HashMap();
		// No action is sent for news; type alone selects which kind is listed.
		queryMap.put("type", String.valueOf(type));
		queryMap.put("start", String.valueOf(start));
		queryMap.put("pageSize", String.valueOf(pageSize));
		
		return request("http://203.0.113.2:7070/BusTrackerServer/AskAndroidOaNewsServlet",
				queryMap);
	}
	//会议详情
	public String getMeetingDetail(String id) {
		HashMap queryMap = new HashMap();
		queryMap.put("action", "detail");
		queryMap.put("id", id);
		
		return request("http://203.0.113.2:7070/BusTrackerServer/AskAndroidOaMeetingServlet",
				queryMap);
	}
}
