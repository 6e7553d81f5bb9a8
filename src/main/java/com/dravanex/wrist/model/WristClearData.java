/*
 * Has no fields, so its parcel form is empty: the Parcel constructor reads nothing, writeToParcel
 * writes nothing and CREATOR returns a default instance. buildData builds a fresh empty list per
 * call, so a clear command built from it has no data bytes.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 清除手环数据的设置
 */
public class WristClearData implements Parcelable {
    public WristClearData() {
    }

    protected WristClearData(Parcel in) {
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

    public static final Creator<WristClearData> CREATOR = new Creator<WristClearData>() {
        @Override
        public WristClearData createFromParcel(Parcel in) {
            return new WristClearData(in);
        }

        @Override
        public WristClearData[] newArray(int size) {
            return new WristClearData[size];
        }
    };
}
