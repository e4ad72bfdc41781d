/*
 * Converts a Calendar's instant, in that Calendar's own time zone, to ICU's Chinese calendar once
 * in the constructor. It keeps the cycle year, the month, the leap flag and the day, and the
 * getters and toString only format those fields through the character tables.
 */
package unnamed;

import java.util.Calendar;

/**
 * The Chinese lunar date of a day, worked out by ICU: the sexagenary year label (e.g. 甲午), its
 * zodiac animal (马) and, as text, the lunar month and day (五月初八, a leap month prefixed 闰).
 */
public class ChineseCalendar {
	private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
	private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
	private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] DAY_TENS = { "初", "十", "廿", "三" };
	private static final String DIGITS = "一二三四五六七八九十";

	private final int cycleYear;
	private final int month;
	private final boolean leapMonth;
	private final int day;

	public ChineseCalendar(Calendar calendar) {
		android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(
				android.icu.util.TimeZone.getTimeZone(calendar.getTimeZone().getID()));
		lunar.setTimeInMillis(calendar.getTimeInMillis());
		// ICU's YEAR is the year within the 60-year cycle, 1 to 60, so subtracting 1 below gives a
		// zero-based index.
		cycleYear = lunar.get(android.icu.util.ChineseCalendar.YEAR);
		month = lunar.get(android.icu.util.ChineseCalendar.MONTH);
		leapMonth = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
		day = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
	}

	/** The year's stem and branch, e.g. 甲午. */
	public String getYearLabel() {
		// Stems repeat every 10 years and branches every 12; cycle year 31 gives index 30, stem 30
		// % 10 = 0 (甲) and branch 30 % 12 = 6 (午).
		return "" + STEMS.charAt((cycleYear - 1) % 10) + BRANCHES.charAt((cycleYear - 1) % 12);
	}

	/** The year's zodiac animal, e.g. 马. */
	public String getYearNote() {
		return String.valueOf(ANIMALS.charAt((cycleYear - 1) % 12));
	}

	/** The lunar month and day, e.g. 五月初八 or 闰九月三十. */
	@Override
	public String toString() {
		String dayText;
		if (day == 10) {
			dayText = "初十";
		} else if (day == 20) {
			dayText = "二十";
		} else if (day == 30) {
			dayText = "三十";
		} else {
			// Day 8 gives DAY_TENS[0] 初 plus DIGITS[7] 八. Days 10, 20 and 30 are handled above
			// because day % 10 - 1 would be -1 for them.
			dayText = DAY_TENS[day / 10] + DIGITS.charAt(day % 10 - 1);
		}
		// ICU's MONTH is zero-based, so 0 selects 正.
		return (leapMonth ? "闰" : "") + MONTHS[month] + "月" + dayText;
	}
}
