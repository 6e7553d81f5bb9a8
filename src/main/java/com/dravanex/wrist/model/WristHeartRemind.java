/*
 * Has nothing to store: writeToParcel and the Parcel constructor are both empty, so the two stay
 * in step trivially, and buildData returns a fresh empty list every time, meaning any command
 * built from it carries zero data bytes.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 心率提醒
 */
public class WristHeartRemind implements Parcelable {
    public WristHeartRemind() {
    }

    protected WristHeartRemind(Parcel in) {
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

    public static final Creator<WristHeartRemind> CREATOR = new Creator<WristHeartRemind>() {
        @Override
        public WristHeartRemind createFromParcel(Parcel in) {
            return new WristHeartRemind(in);
        }

        @Override
        public WristHeartRemind[] newArray(int size) {
            return new WristHeartRemind[size];
        }
    };
}
