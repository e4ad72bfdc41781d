package com.soldania.bstracker.dial;

import java.util.ArrayList;

/**
 * 通讯录中的联系人临时存放到这个地方
 */
public class DialContactStore {
	/**
	 * Process-wide static state, shared by every caller.
	 */
	private static ArrayList contacts = new ArrayList();
	/**
	 * Never null: it starts empty, and setKeyword ignores null.
	 */
	private static String keyword = "";

	/**
	 * @return the contacts
	 */
	public static ArrayList getContacts() {
		return contacts;
	}

	/**
	 * @return the keyword
	 */
	public static String getKeyword() {
		return keyword;
	}

	/**
	 * @param contacts the contacts to set
	 */
	public static void setContacts(ArrayList contacts) {
		DialContactStore.contacts = contacts;
	}

	/**
	 * @param keyword the keyword to set
	 */
	public static void setKeyword(String keyword) {
		if (keyword != null) {
			DialContactStore.keyword = keyword;
		}
	}

}
