/*
 * Converts yyyy-MM-dd date strings into a year-month-day Chinese display form or a weekday name.
 * Any input that fails to parse gives "".
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	private static final SimpleDateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat(
			"yyyy年MM月dd日");
	private static final SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");
	/**
	 * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday;
	 * slot 0 is a blank filler so no offset is needed.
	 */
	private static final String[] WEEKDAY_NAMES = new String[] { "", "周日",
			"周一", "周二", "周三", "周四", "周五", "周六" };

	public static String formatChineseDate(String isoDate) {
		String chineseDate = "";
		try {
			Date date = ISO_DATE_FORMAT.parse(isoDate);
			chineseDate = CHINESE_DATE_FORMAT.format(date);
		} catch (Exception e) {

		}
		return chineseDate;
	}

	public static String getWeekday(String date) {
		String weekday = "";
		try {
			Date theDate = ISO_DATE_FORMAT.parse(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(theDate);
			// For example, a Monday gives 2 and so selects the third entry.
			int index = cal.get(Calendar.DAY_OF_WEEK);
			weekday = WEEKDAY_NAMES[index];
		} catch (Exception e) {

		}

		return weekday;
	}
}
