/*
 * Carries one optional time value through an Android Parcel as a long of epoch milliseconds, with
 * -1 standing for no time.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

// 同步时间
public class SyncTime implements Parcelable {
    private Date time;//时间

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public SyncTime() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a Date of 1000 ms is written as 1000 and read back as new Date(1000), while
        // a null time becomes -1.
        dest.writeLong(this.time != null ? this.time.getTime() : -1);
    }

    protected SyncTime(Parcel in) {
        long tmpTime = in.readLong();
        // A new Date is built here, so the restored object does not share a Date with the sender.
        this.time = tmpTime == -1 ? null : new Date(tmpTime);
    }

    public static final Creator<SyncTime> CREATOR = new Creator<SyncTime>() {
        @Override
        public SyncTime createFromParcel(Parcel source) {
            return new SyncTime(source);
        }

        @Override
        public SyncTime[] newArray(int size) {
            return new SyncTime[size];
        }
    };
}
