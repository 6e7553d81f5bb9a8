/*
 * Converts yyyy-MM-dd strings into display text, weekday numbers, day differences and Date or
 * Calendar values. Each method builds its own SimpleDateFormat per call, so no formatter is
 * shared. On a parse failure, the weekday methods log it and fall back to the current time,
 * daysBetween returns an empty string, and the two parse methods return null. Apart from
 * daysBetween, which works in UTC, the date handling uses the default time zone.
 */
package com.torravel.foreign.calendar;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarUtils {
    /**
     * 输入格式为yyyy-MM-dd
     */
    public static String toMonthDay(String time) {
        if (TextUtils.isEmpty(time)) {
            new Throwable();
        }
        // Reuses the second and third dash-separated fields as written, so leading zeros remain;
        // input with fewer than three fields throws ArrayIndexOutOfBoundsException.
        return time.split("-")[1] + "月" + time.split("-")[2] + "日";
    }


    /**
     * 输入格式为yyyy-MM-dd
     */
    public static String toYearMonthDay(String time) {
        if (TextUtils.isEmpty(time)) {
            new Throwable();
        }
        return time.split("-")[0] + "年" + time.split("-")[1] + "月" + time.split("-")[2] + "日";
    }

    /**
     * 输入格式为yyyy-MM-dd 返回是星期几，返回结果为日、一、二、三、四、五、六
     */
    @SuppressLint("SimpleDateFormat")
    public static String getChineseWeekday(String pTime) {
        String Week = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // After a parse failure the calendar still holds the current time, so the result is
        // today's weekday; DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    /**
     * 计算两个时间差，返回的是的天数 date1-date2
     */
    public static String daysBetween(String sj1, String sj2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date date1 = sdf.parse(sj1);
            Date date2 = sdf.parse(sj2);
            // In UTC each parsed midnight is exactly 86400000 ms after the previous one, so the
            // division is exact: dates three days apart give 3 when sj1 is later and -3 when it is
            // earlier.
            long difference = (date1.getTime() - date2.getTime()) / (86400000);
            return "" + difference;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 返回的是星期几，返回结果为1 2 3 4 5 6 7
     */
    public static int getWeekdayIndex(String pTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns 1 for Sunday through 7 for Saturday, or the current weekday if parsing fails.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }


    /**
     * 根据时间获取当天凌晨0:00:00 000
     */
    public static Long getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The cleared time fields follow the default time zone, so the returned epoch milliseconds
        // depend on that zone.
        return calendar.getTime().getTime();
    }

    /**
     * 根据输入，解析date
     */
    public static Date parseDate(String pTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat.parse(pTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据输入，解析date
     */
    public static Calendar parseCalendar(String pTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(pTime));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns null on failure, unlike getWeekdayIndex, which falls back to today.
        return null;
    }
}
