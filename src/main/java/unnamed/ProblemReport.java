/*
 * A plain mutable bean mirroring one tracker_history row. ProblemReportOps fills it column by
 * column from a cursor and reads it back into ContentValues when inserting.
 */
package unnamed;

/** A report kept on the phone: one row of the provider's tracker_history table. */
public class ProblemReport {
	/**
	 * Stays 0 until set; insertProblemReport returns the new row id without writing it back here.
	 */
	private int id;
	private String coordinate;
	private String userName;
	private String password;
	/** "yyyy-MM-dd kk:mm:ss" */
	private String createTime;
	private String problemType;
	private String location;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getProblemType() {
		return problemType;
	}

	public void setProblemType(String problemType) {
		this.problemType = problemType;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
