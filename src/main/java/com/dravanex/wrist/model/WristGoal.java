/*
 * Keeps no state: writeToParcel writes nothing and the Parcel constructor reads nothing, so an
 * unparcelled instance is indistinguishable from a new one, and buildData returns a new empty
 * mutable list each time, adding no bytes to the command.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 运动目标
 */
public class WristGoal implements Parcelable {
    public WristGoal() {
    }

    protected WristGoal(Parcel in) {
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

    public static final Creator<WristGoal> CREATOR = new Creator<WristGoal>() {
        @Override
        public WristGoal createFromParcel(Parcel in) {
            return new WristGoal(in);
        }

        @Override
        public WristGoal[] newArray(int size) {
            return new WristGoal[size];
        }
    };
}
