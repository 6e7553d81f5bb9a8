/*
 * Holds an incoming call's number and contact name and passes them between components through
 * Parcel; writeToParcel writes phone then name, and the Parcel constructor must read them back in
 * that same order or the two values swap.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 来电提醒：号码和联系人名称
 */
public class WristCallPhone implements Parcelable {
    private String phone;
    private String name;

    public WristCallPhone() {
    }

    protected WristCallPhone(Parcel in) {
        phone = in.readString();
        name = in.readString();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a call with no contact name crosses the parcel and
        // reads back as null.
        dest.writeString(phone);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristCallPhone> CREATOR = new Creator<WristCallPhone>() {
        @Override
        public WristCallPhone createFromParcel(Parcel in) {
            return new WristCallPhone(in);
        }

        @Override
        public WristCallPhone[] newArray(int size) {
            return new WristCallPhone[size];
        }
    };
}
