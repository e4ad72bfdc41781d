/*
 * Hands out strictly increasing millisecond timestamps from one shared counter, guarded by the
 * class lock so concurrent callers never get the same value.
 */
package com.soldania.bstracker.component;

/**
 * Creation times for the items' unique ids: the current time in milliseconds, or one more than the
 * last one given when items are made within one millisecond, so the ids sort in the order the items
 * were made.
 */
final class CreationTime {

	private static long last;

	static synchronized long next() {
		last = Math.max(System.currentTimeMillis(), last + 1);
		return last;
	}
}
