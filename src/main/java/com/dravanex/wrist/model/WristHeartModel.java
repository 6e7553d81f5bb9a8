/*
 * Defines no fields, so passing it through Parcel moves no data and CREATOR yields the same as the
 * no-argument constructor. buildData hands back a newly made empty list on each call, so the
 * caller can append to it without touching any shared state.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 心率监测模式
 */
public class WristHeartModel implements Parcelable {
    public WristHeartModel() {
    }

    protected WristHeartModel(Parcel in) {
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

    public static final Creator<WristHeartModel> CREATOR = new Creator<WristHeartModel>() {
        @Override
        public WristHeartModel createFromParcel(Parcel in) {
            return new WristHeartModel(in);
        }

        @Override
        public WristHeartModel[] newArray(int size) {
            return new WristHeartModel[size];
        }
    };
}
