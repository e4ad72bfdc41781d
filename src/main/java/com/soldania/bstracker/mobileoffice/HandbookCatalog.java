/*
 * Builds the fixed indicator handbook catalogue in its constructor. It holds four category names,
 * the indicators each tagged with a category number and the HTML page describing it, and an
 * ordered list of the distinct page files. Several indicators share one page, so 22 indicators map
 * onto 13 page files. The getters hand out the lists themselves rather than copies, so a change
 * made through one getter is seen by every other user of the same catalogue.
 */
package com.soldania.bstracker.mobileoffice;

import java.util.ArrayList;

/**
 * 指标手册目录
 * <p>
 * 目录结构指标种类、指标名称、指标详细内容文件名
 * 
 * 
 */

public class HandbookCatalog {

  /**
   * Category names in display order; the indicators below are tagged 0 to 3 in this same order.
   */
  private ArrayList categories = null;

  /**
   * HandbookSubMenu entries, grouped by category, each carrying its category number, its name and
   * its page file.
   */
  private ArrayList indicators = null;

  /**
   * Distinct page file names, each listed once in the order it is first used by the indicators.
   */
  private ArrayList pageFiles = null;

  /**
   * 构造器：初始化成员
   */
  public HandbookCatalog() {
    // 指标大类
    if (this.categories == null) {
      // The null checks always pass here, because the fields start as null, so each list is built
      // exactly once per instance.
      this.categories = new ArrayList();
      this.categories.add("营运业务管理类指标");
      this.categories.add("技术机务管理类指标");
      this.categories.add("信息化管理类指标");
      this.categories.add("会计财务管理类指标");
    }

    // 具体指标小类
    if (this.indicators == null) {
      this.indicators = new ArrayList();
      // 营运业务管理类指标
      this.indicators.add(new HandbookSubMenu(0, "线路条数",
          "1-4.html"));
      // The first four indicators share the page 1-4.html, so opening any of them shows the same
      // file.
      this.indicators.add(new HandbookSubMenu(0, "线路长度",
          "1-4.html"));
      this.indicators.add(new HandbookSubMenu(0, "行车上报事故间隔公里",
          "1-4.html"));
      this.indicators.add(new HandbookSubMenu(0, "行车事故频率",
          "1-4.html"));
      this.indicators.add(new HandbookSubMenu(0, "公交线路车行驶公里",
          "5.html"));
      this.indicators.add(new HandbookSubMenu(0, "公交线路车运客人次",
          "6.html"));
      this.indicators.add(new HandbookSubMenu(0, "公交线路车百公里收入",
          "7.html"));

      // 技术机务管理类指标
      this.indicators.add(new HandbookSubMenu(1, "期末保管车辆",
          "8-9.html"));
      this.indicators.add(new HandbookSubMenu(1, "公交线路车辆",
          "8-9.html"));
      this.indicators.add(new HandbookSubMenu(1, "柴油车百耗",
          "10.html"));

      // 信息化管理类指标
      this.indicators.add(new HandbookSubMenu(2, "车载信息设备覆盖率",
          "11-14.html"));
      this.indicators.add(new HandbookSubMenu(2, "车载信息设备完好率",
          "11-14.html"));
      this.indicators.add(new HandbookSubMenu(2,
          "站点监控设备(全球眼)完好率", "11-14.html"));
      this.indicators.add(new HandbookSubMenu(2, "线路调度管理系统覆盖率",
          "11-14.html"));

      // 会计财务管理类指标
      this.indicators
          .add(new HandbookSubMenu(3, "总资产", "15-17.html"));
      this.indicators.add(new HandbookSubMenu(3, "所有者权益",
          "15-17.html"));
      this.indicators.add(new HandbookSubMenu(3, "资产负债率",
          "15-17.html"));
      this.indicators.add(new HandbookSubMenu(3, "营业收入",
          "18.html"));
      this.indicators.add(new HandbookSubMenu(3, "客运线路业务收入(不含特约车)",
          "19.html"));
      this.indicators.add(new HandbookSubMenu(3, "净利润",
          "20.html"));
      this.indicators.add(new HandbookSubMenu(3, "公交线路百公里成本费用(含特约车)",
          "21.html"));
      this.indicators.add(new HandbookSubMenu(3, "公交线路单车成本费用(含特约车)",
          "22.html"));
    }
    // 指标对应页面编号
    if (this.pageFiles == null) {
      // Only the 13 distinct files are kept; indicators that share a file do not add a second
      // entry.
      this.pageFiles = new ArrayList();
      this.pageFiles.add("1-4.html");
      this.pageFiles.add("5.html");
      this.pageFiles.add("6.html");
      this.pageFiles.add("7.html");
      this.pageFiles.add("8-9.html");
      this.pageFiles.add("10.html");
      this.pageFiles.add("11-14.html");
      this.pageFiles.add("15-17.html");
      this.pageFiles.add("18.html");
      this.pageFiles.add("19.html");
      this.pageFiles.add("20.html");
      this.pageFiles.add("21.html");
      this.pageFiles.add("22.html");
    }
  }
  
  /**
   * Returns the live list, so edits by a caller change this catalogue.
   */
  public ArrayList getCategories() {
    return this.categories;
  }
  
  public ArrayList getIndicators() {
    return this.indicators;
  }
  
  public ArrayList getPageFiles() {
    return this.pageFiles;
  }

}
