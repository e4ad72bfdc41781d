/*
 * Immutable pair of an item's form type code and its content text, both fixed when the object is
 * built.
 */
package com.soldania.bstracker;

/** One item of a report: its form type (0 text, 1 image, 2 voice, 4 address, 5 time, 7 type, 8 coordinate) and content. */
public class IdNamePair {

	private final int id;
	private final String name;

	public IdNamePair(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
