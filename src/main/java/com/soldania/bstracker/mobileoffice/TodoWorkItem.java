package com.soldania.bstracker.mobileoffice;

import java.io.Serializable;

public class TodoWorkItem implements Serializable {
    private String workName;
    private String title;
    private String creator;
    /**
     * Kept as text and shown unchanged by the adapter.
     */
    private String createTime;
    private String catalog;

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }
}
