/*
 * Cell for the line detail grid: display text, with null stored as an empty string, and an integer
 * style type.
 */
package com.soldania.bstracker.mobileoffice;

public class LineItem {
	
	private int type;
	private String text;
	
	public LineItem(String text, int type) {
		if (text == null){
			this.text = "";
		} else {
			this.text = text;
		}
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
