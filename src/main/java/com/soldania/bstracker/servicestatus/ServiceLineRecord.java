/*
 * Holds four strings with plain getters and setters and no checks; every field stays null until it
 * is set. ServiceLineListItemActivity fills only lineName and company, so interval and time stay
 * null in those records.
 */
package com.soldania.bstracker.servicestatus;

import unnamed.OaRecord;

/**
 * 服务信息 - 线路记录: a line (name, company) in the line lists and the summary, and a long
 * departure interval (direction, station, interval, last arrival) in the line detail.
 */
public class ServiceLineRecord extends OaRecord {

	private String lineName;

	private String company;

	private String interval;

	private String time;

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
