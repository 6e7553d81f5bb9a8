/*
 * Holds a sedentary reminder: on/off switch, interval, start and end hour and minute, and a
 * weekday repeat mask. buildData packs the seven fields one byte each in a fixed order for the
 * device command, while writeToParcel and the Parcel constructor carry the full values between
 * components in the same field order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 久坐提醒：开关、间隔、开始和结束时分、重复（按位表示星期，周日为第 7 位）
 */
public class WristSedentary implements Parcelable {
    private boolean status;
    private int timeSpace;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int weekRepeat;

    public WristSedentary() {
    }

    protected WristSedentary(Parcel in) {
        // Reads must follow writeToParcel exactly: one byte for the switch, then six ints.
        status = in.readByte() != 0;
        timeSpace = in.readInt();
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        weekRepeat = in.readInt();
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTimeSpace(int timeSpace) {
        this.timeSpace = timeSpace;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setWeekRepeat(int weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    /**
     * 命令数据部分：各字段按设置顺序各占一字节
     */
    public ArrayList<Byte> buildData() {
        ArrayList<Byte> data = new ArrayList<>();
        // The order here is the byte layout sent to the band: switch, interval, start hour, start
        // minute, end hour, end minute, repeat. An enabled reminder every 60 minutes from 9:00 to
        // 18:30 gives 1, 60, 9, 0, 18, 30 and then the low eight bits of the repeat mask; any
        // value above 255 loses its high bits in the cast.
        data.add((byte) (status ? 1 : 0));
        data.add((byte) timeSpace);
        data.add((byte) startHour);
        data.add((byte) startMinute);
        data.add((byte) endHour);
        data.add((byte) endMinute);
        data.add((byte) weekRepeat);
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeInt(timeSpace);
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(weekRepeat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSedentary> CREATOR = new Creator<WristSedentary>() {
        @Override
        public WristSedentary createFromParcel(Parcel in) {
            return new WristSedentary(in);
        }

        @Override
        public WristSedentary[] newArray(int size) {
            return new WristSedentary[size];
        }
    };
}
