/*
 * Static date helpers: pattern formatting, locale-style formatting through DateFormat, parsing of
 * yyyy-MM-dd, and calendar arithmetic in the default time zone. daysBetween builds on
 * getZeroTimeStamp, and dateToString(String[], Date) builds on daysBetween, so all three count
 * calendar days from local midnight.
 */
package app.main.common.util.time.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 日期工具
 */
public class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String YEAR_FORMAT = "yyyy";

    public static String format(Date date, String pattern) {
        // Creating a new SimpleDateFormat on each call means no formatter's mutable state is
        // shared between threads; for example, the pattern MM/dd gives 03/07.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DATE_FORMAT);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * 按系统区域的日期/时间风格显示，风格取 DateFormat.FULL..SHORT
     */
    public static String formatDate(Date date, int dateStyle, int timeStyle) {
        return DateFormat.getDateTimeInstance(dateStyle, timeStyle).format(date);
    }

    /**
     * 毫秒时间按系统区域的时间风格显示，风格取 DateFormat.FULL..SHORT
     */
    public static String format(long time, int timeStyle) {
        return DateFormat.getTimeInstance(timeStyle).format(new Date(time));
    }

    public static String formatDateTime(Date date) {
        return format(date, TIME_FORMAT);
    }

    /**
     * yyyy-MM-dd，与stringToDate互逆
     */
    public static String dateToString(Date date) {
        return format(date, DATE_FORMAT);
    }

    /**
     * 今天/昨天/前天取 days[0..2] 的文字, 更早的显示 MM/dd
     */
    public static String dateToString(String[] days, Date date) {
        // between is counted from date to now: 0 means today and 1 yesterday. A future date gives
        // a negative value and falls through to MM/dd, and so does any count past the end of the
        // array.
        int between = daysBetween(date, new Date());
        if (between >= 0 && between < days.length) {
            return days[between];
        }
        return format(date, "MM/dd");
    }

    /**
     * 解析yyyy-MM-dd，格式不对时返回null
     */
    public static Date stringToDate(String text) {
        try {
            // Only ParseException maps to null. Parsing is lenient by default, so 2024-13-01 gives
            // January 2025 instead of null.
            return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当天0点的时间戳(毫秒)
     */
    public static long getZeroTimeStamp(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 相隔的自然天数，later在earlier之前时为负
     */
    public static int daysBetween(Date earlier, Date later) {
        // Rounding instead of truncating keeps a 23- or 25-hour day across a daylight-saving
        // change counted as one day.
        return (int) Math.round((double) (getZeroTimeStamp(later) - getZeroTimeStamp(earlier))
                / TimeUnit.DAYS.toMillis(1));
    }

    public static int monthsBetween(Date earlier, Date later) {
        Calendar a = Calendar.getInstance();
        a.setTime(earlier);
        Calendar b = Calendar.getInstance();
        b.setTime(later);
        // Counts calendar months and ignores the day: Jan 31 to Feb 1 gives 1, and Nov 2023 to Feb
        // 2024 gives 12 + 1 - 10 = 3.
        return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
    }

    /**
     * 往后(负数往前)推days天
     */
    public static Date getDifferDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls over the month and year, so Jan 31 plus 1 is Feb 1.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 分钟数显示为 h:mm，如 135 -> "2:15"
     */
    public static String minutesToHourMinute(int minutes) {
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * 分钟数拆成 {小时, 分钟} 两段文字，如 135 -> {"2", "15"}
     */
    public static String[] splitHourMinute(int minutes) {
        // The minutes part is not zero-padded: 125 gives {"2", "5"}, while minutesToHourMinute
        // gives 2:05.
        return new String[]{String.valueOf(minutes / 60), String.valueOf(minutes % 60)};
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeString() {
        return formatDateTime(new Date());
    }
}
