/*
 * Carries a sport type through Parcel as a single int, written and read back by writeToParcel and
 * the Parcel constructor. buildData does not use sportType: it returns a new empty list on each
 * call, so the command data stays empty whatever the type.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 发给手环的运动数据
 */
public class WristSport implements Parcelable {
    private int sportType;

    public WristSport() {
    }

    protected WristSport(Parcel in) {
        sportType = in.readInt();
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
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
        // Only sportType is written, so it is the sole int the Parcel constructor reads back.
        dest.writeInt(sportType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSport> CREATOR = new Creator<WristSport>() {
        @Override
        public WristSport createFromParcel(Parcel in) {
            return new WristSport(in);
        }

        @Override
        public WristSport[] newArray(int size) {
            return new WristSport[size];
        }
    };
}
