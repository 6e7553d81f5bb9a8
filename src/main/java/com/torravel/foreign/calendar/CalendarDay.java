/*
 * Holds the display state of one calendar cell: its date string, name, text color, an integer
 * status, and flags for data, future, enabled, selected and weekend. It has no logic. Each field
 * is set and read only through its own accessor, and nothing checks that the flags agree with the
 * date.
 */
package com.torravel.foreign.calendar;

public class CalendarDay {
    private String date;

    /**
     * Stays 0 until setStatus is called.
     */
    private int status = 0;

    private boolean hasData;

    private boolean future;

    private boolean enabled;

    private int textColor;

    private String name;

    private boolean selected;

    /**
     * Set by callers and not derived from date, so both stay false unless set.
     */
    private boolean sunday;
    private boolean saturday;

    public String getDate() {
        return date;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setFuture(boolean future) {
        this.future = future;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFuture() {
        return future;
    }

    public boolean hasData() {
        return hasData;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public boolean isSunday() {
        return sunday;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }
}
