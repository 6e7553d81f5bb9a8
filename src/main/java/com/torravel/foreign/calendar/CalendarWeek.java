/*
 * Groups a week's CalendarDay cells under one date string; the day list is stored and returned as
 * given, not copied.
 */
package com.torravel.foreign.calendar;

import java.util.List;

public class CalendarWeek {
    private String date;
    private List<CalendarDay> days;

    public String getDate() {
        return date;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    public void setDays(List<CalendarDay> days) {
        this.days = days;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
