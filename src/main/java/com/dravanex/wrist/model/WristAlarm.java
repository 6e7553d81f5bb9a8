/*
 * Holds one alarm and turns it into two forms: buildData packs the five fields one byte each for a
 * device command, while writeToParcel and the Parcel constructor move it between Android
 * components. The parcel form keeps full ints plus one byte for the switch, and both sides must
 * read and write in the same order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 闹钟：序号（从 1 开始）、分、时、开关、重复（按位表示星期）
 */
public class WristAlarm implements Parcelable {
    private int index;
    private int minute;
    private int hour;
    private boolean open;
    private int repeat;

    public WristAlarm() {
    }

    protected WristAlarm(Parcel in) {
        index = in.readInt();
        minute = in.readInt();
        hour = in.readInt();
        open = in.readByte() != 0;
        repeat = in.readInt();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /**
     * 命令数据部分：各字段按设置顺序各占一字节
     */
    public ArrayList<Byte> buildData() {
        // Each cast keeps only the low eight bits: alarm index 1 at 7:30, switched on, gives bytes
        // 1, 30, 7, 1 and then the repeat mask, and any field above 255 wraps, so 300 becomes 44.
        ArrayList<Byte> data = new ArrayList<>();
        data.add((byte) index);
        data.add((byte) minute);
        data.add((byte) hour);
        data.add((byte) (open ? 1 : 0));
        data.add((byte) repeat);
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(minute);
        dest.writeInt(hour);
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(repeat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristAlarm> CREATOR = new Creator<WristAlarm>() {
        @Override
        public WristAlarm createFromParcel(Parcel in) {
            return new WristAlarm(in);
        }

        @Override
        public WristAlarm[] newArray(int size) {
            return new WristAlarm[size];
        }
    };
}
