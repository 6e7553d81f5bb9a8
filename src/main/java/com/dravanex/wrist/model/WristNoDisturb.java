/*
 * Stores nothing, so its parcel form is empty on both the write and read side and CREATOR simply
 * builds a default object. buildData allocates a new empty list on each call, so a do-not-disturb
 * command built from it holds no data bytes.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 勿扰模式
 */
public class WristNoDisturb implements Parcelable {
    public WristNoDisturb() {
    }

    protected WristNoDisturb(Parcel in) {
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

    public static final Creator<WristNoDisturb> CREATOR = new Creator<WristNoDisturb>() {
        @Override
        public WristNoDisturb createFromParcel(Parcel in) {
            return new WristNoDisturb(in);
        }

        @Override
        public WristNoDisturb[] newArray(int size) {
            return new WristNoDisturb[size];
        }
    };
}
