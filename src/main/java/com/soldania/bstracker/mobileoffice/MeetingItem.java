/*
 * Holds one meeting announcement's id, creation time and title as plain strings;
 * MeetingAnnounceAdapter shows all three and MeetingItemClickListener passes the id on.
 */
package com.soldania.bstracker.mobileoffice;

public class MeetingItem {
    private String id;
    private String createTime;

    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
