/*
 * A mutable bean for one stored item of a report, filled and read by TrackerHistoryDetailOps;
 * formType decides how content is read.
 */
package unnamed;

/** One item of a kept report: a row of the provider's tracker_history_detail table. */
public class TrackerHistoryDetail {
	private String content;
	/** 0 text, 1 image path, 2 voice path, 4 location, 5 create time, 7 problem type, 8 coordinate */
	private int formType;
	/**
	 * Links the item to its report; queryTrackerHistoryDetails and deleteTrackerHistoryDetails
	 * select on this value.
	 */
	private int trackerId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFormType() {
		return formType;
	}

	public void setFormType(int formType) {
		this.formType = formType;
	}

	public int getTrackerId() {
		return trackerId;
	}

	public void setTrackerId(int trackerId) {
		this.trackerId = trackerId;
	}
}
