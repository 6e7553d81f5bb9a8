/*
 * Contains no fields: writeToParcel writes nothing and the Parcel constructor reads nothing, so
 * unparcelling gives a default instance. buildData creates a separate empty list per call, which
 * means any command assembled from it sends no data section bytes.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 分时段设置
 */
public class WristSectionState implements Parcelable {
    public WristSectionState() {
    }

    protected WristSectionState(Parcel in) {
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

    public static final Creator<WristSectionState> CREATOR = new Creator<WristSectionState>() {
        @Override
        public WristSectionState createFromParcel(Parcel in) {
            return new WristSectionState(in);
        }

        @Override
        public WristSectionState[] newArray(int size) {
            return new WristSectionState[size];
        }
    };
}
