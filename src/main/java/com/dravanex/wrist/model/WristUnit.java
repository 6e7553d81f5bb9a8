/*
 * A Parcelable with no state. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so CREATOR returns a fresh, empty instance. buildData returns a new empty byte list on
 * every call.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 手环显示的单位
 */
public class WristUnit implements Parcelable {
    public WristUnit() {
    }

    protected WristUnit(Parcel in) {
    }

    /**
     * 命令数据部分
     */
    public ArrayList<Byte> buildData() {
        ArrayList<Byte> data = new ArrayList<>();
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristUnit> CREATOR = new Creator<WristUnit>() {
        @Override
        public WristUnit createFromParcel(Parcel in) {
            return new WristUnit(in);
        }

        @Override
        public WristUnit[] newArray(int size) {
            return new WristUnit[size];
        }
    };
}
