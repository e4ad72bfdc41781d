/*
 * Parses timestamps in the yyyy-MM-dd kk:mm:ss form and either reformats them or measures the time
 * since them. elapsedDurationText builds on secondsSince and splits its seconds into days, hours
 * and minutes. A null or unparseable input yields an empty string or zero seconds instead of an
 * exception.
 */
package unnamed;

import android.text.format.DateFormat;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static String formatMonthDayTime(String dateStr) {
        return formatTimestamp(dateStr, "M月d日 kk:mm");
    }
    /**
     * 格式化时间
     *
     * @param dateStr
     * @param formatStr
     * @return
     */
    public static String formatTimestamp(String dateStr, String formatStr) {
        try {
            final String format = "yyyy-MM-dd kk:mm:ss";
            String sourceDateStr;
            if (dateStr == null) {
                return "";
            } else {
                // Input is cut to the 19-character pattern length, so a trailing fraction such as
                // ".0" is dropped before parsing.
                if (dateStr.length() > format.length()) {
                    sourceDateStr = dateStr.substring(0, format.length());
                } else {
                    sourceDateStr = dateStr;
                }
            }

            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(sourceDateStr);
            return DateFormat.format(formatStr, date).toString();
        } catch (ParseException e) {
            Log.i("TimeUtils", "parse date error , source date string is '"
                    + dateStr + "' ");
        }

        return "";
    }

    /**
     * 返回当前时间与指定时间的秒差
     *
     * @param terminalDate 待测定的时间<code>terminalDate</code>
     * @return 两个时间的时差(以秒为面额)
     */
    public static long secondsSince(String terminalDate){
        long seconds = 0L;
        try{
            String format = "yyyy-MM-dd kk:mm:ss";
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            // Parsed in the device's default time zone and compared with the current time.
            Date dateStart = formatter.parse(terminalDate);
            Calendar cal = Calendar.getInstance();
            Date dateEnd = cal.getTime();
            // Milliseconds become whole seconds, truncated; a terminalDate in the future gives a
            // negative value.
            seconds = (dateEnd.getTime() - dateStart.getTime()) / 1000;
        } catch (Exception e) {
            Log.e("TimeUtils", e.getLocalizedMessage(), e);
        }

        return seconds;
    }


    /**
     *
     * 获取时间差
     *
     * @param terminalDate 要比较的时间(格式yyyy-MM-dd kk:mm:ss)
     *
     * @return 相差时间:X天X小时X分钟
     */
    public static String elapsedDurationText(String terminalDate){
        long distance = secondsSince(terminalDate);
        // 93784 seconds gives 1 day, then 2 hours from the remaining 7384, then 3 minutes from the
        // remaining 184, printed as 1天2小时3分钟; leftover seconds are dropped.
        long day = distance / (60 * 60 * 24);
        long hour = (distance % (60 * 60 * 24) / (60 * 60));
        long min = distance % (60 * 60 * 24) % (60 * 60) / 60;
        StringBuffer sb = new StringBuffer();
        sb.append("").append(day).append("天").append(hour).append("小时").append(min).append("分钟");
        return sb.toString();
    }
}
