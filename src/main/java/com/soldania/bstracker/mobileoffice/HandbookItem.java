/*
 * Plain holder for one handbook entry: a title, a summary and the page file to show. Each field
 * stays null until its setter is called.
 */
package com.soldania.bstracker.mobileoffice;

/**
 * 指标手册每项指标实体类
 * 
 * 
 */
public class HandbookItem {
  private String title;

  private String summary;

  private String pageFile;

  public String getTitle() {
    return title;
  }

  public void setTitle(String name) {
    this.title = name;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getPageFile() {
    return pageFile;
  }

  public void setPageFile(String pageFile) {
    this.pageFile = pageFile;
  }

}
