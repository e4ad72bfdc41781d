/*
 * Checks that ChineseCalendar turns Gregorian dates into the lunar year label, the zodiac note in
 * brackets, and the month and day from toString. The cases include a leap month and the last day
 * before a lunar new year.
 */
package com.soldania.bstracker.data;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChineseCalendar;

@RunWith(RobolectricTestRunner.class)
public class ChineseCalendarTest {

	/**
	 * The month argument is 1-based and shifted down because GregorianCalendar months start at
	 * zero, so label(2024, 2, 10) builds February 10.
	 */
	private static String label(int year, int month, int day) {
		ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day));
		return lunar.getYearLabel() + "年(" + lunar.getYearNote() + ")" + lunar;
	}

	@Test
	public void knownDates() {
		assertEquals("甲午年(马)五月初七", label(2014, 6, 4));
		assertEquals("甲午年(马)闰九月初一", label(2014, 10, 24));
		assertEquals("甲辰年(龙)正月初一", label(2024, 2, 10));
		assertEquals("癸卯年(兔)腊月三十", label(2024, 2, 9));
		assertEquals("癸卯年(兔)冬月二十", label(2024, 1, 1));
	}
}
