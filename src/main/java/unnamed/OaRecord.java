/*
 * Serializable data holder for one office record: a set of text fields, a type code and the paging
 * counters total and current. It only stores and returns what callers set and does no checking.
 * Several fields, among them type, subtitle and content, have setters but no getter in this class.
 */
package unnamed;

import java.io.Serializable;

public class OaRecord implements Serializable{
	private int type;
	private String title;
	private String subtitle;
	private String sender;
	private String receiver;
	private String content;
	private String attachment;
	private String createTime;
	private String updateTime;
	private String status;
	private String remark;
	private String department;
	private String location;
	private String phone;
	private String email;
	private String reference;
	private String category;
	private String priority;
	private String extra;
	/**
	 * total and current are ints, so they read 0 until set; the String fields read null instead.
	 */
	private int total;
	private int current;
	private String url;
	private String name;

	public String getTitle(){
		return title;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSender() {
		return this.sender;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * The summary argument is kept as the subtitle.
	 */
	public void setSubtitle(String summary) {
		this.subtitle = summary;
	}

	public String getReceiver() {
		return this.receiver;
		
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public void setReceiver(String rec) {
		this.receiver = rec;
	}

	public String getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * The argument is stored as content without any change or check.
	 */
	public void setContent(String contenturl) {
		content = contenturl;
	}

	public String getDepartment() {
		return this.department;
	}

	public void setAttachment(String attachurl) {
		this.attachment = attachurl;
	}

	public String getLocation() {
		return this.location;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getTotal() {
		return this.total;
	}

	/**
	 * Stores shenhe as the status.
	 */
	public void setStatus(String shenhe) {
		status = shenhe;
	}

	public int getCurrent() {
		return current;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	/**
	 * Stores depar as the department.
	 */
	public void setDepartment(String depar) {
		this.department = depar;
		
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setLocation(String loc) {
		this.location = loc;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	public void setReference(String ref) {
		this.reference = ref;
	}
	
	public void setCategory(String cate) {
		this.category = cate;
	}
	
	public void setPriority(String pri) {
		this.priority = pri;
	}
	
	public void setExtra(String ext) {
		this.extra = ext;
		
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
}
