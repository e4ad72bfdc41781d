/*
 * Immutable value for one handbook entry, fixed at construction. As an intent extra it is written
 * and read back through Java serialization, so its fields must stay serializable types.
 */
package com.soldania.bstracker.mobileoffice;

import java.io.Serializable;

/**
 * One handbook indicator: its category (an index into HandbookCatalog.getCategories()), its title
 * and the page file that describes it. Serializable, as it travels as an intent extra.
 */
public class HandbookSubMenu implements Serializable {

	private final int groupIndex;
	private final String title;
	private final String pageFile;

	public HandbookSubMenu(int groupIndex, String title, String pageFile) {
		this.groupIndex = groupIndex;
		this.title = title;
		this.pageFile = pageFile;
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	public String getTitle() {
		return title;
	}

	public String getPageFile() {
		return pageFile;
	}
}
