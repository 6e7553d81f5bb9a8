/*
 * Describes a user bound to a device by MAC address, with gender, a user id and a height type that
 * starts at 0, and lets it pass through a Parcel. writeToParcel and the Parcel constructor share
 * the order mac, gender, userId, heightType, so any new field must go into both at the same
 * position.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户
 */
public class HeightUser implements Parcelable {
    private String mac;
    private int gender;
    private String userId;
    /**
     * Stays 0 unless setHeightType is called, because the three-argument constructor does not set
     * it.
     */
    private int heightType = 0;

    public HeightUser(String mac, int gender, String userId) {
        this.mac = mac;
        this.gender = gender;
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public int getHeightType() {
        return heightType;
    }

    public String getUserId() {
        return userId;
    }

    public String getMac() {
        return mac;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeightType(int heightType) {
        this.heightType = heightType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The height type is printed under the label HeightType, with a capital H, unlike the
        // field name.
        return "HeightUser{" +
                "mac='" + mac + '\'' +
                ", gender=" + gender +
                ", userId='" + userId + '\'' +
                ", HeightType=" + heightType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeInt(this.gender);
        dest.writeString(this.userId);
        dest.writeInt(this.heightType);
    }

    /**
     * Leaves mac and userId null and gender 0, and writeToParcel writes those values as they are.
     */
    public HeightUser() {
    }

    protected HeightUser(Parcel in) {
        this.mac = in.readString();
        this.gender = in.readInt();
        this.userId = in.readString();
        this.heightType = in.readInt();
    }

    public static final Parcelable.Creator<HeightUser> CREATOR = new Parcelable.Creator<HeightUser>() {
        @Override
        public HeightUser createFromParcel(Parcel source) {
            return new HeightUser(source);
        }

        @Override
        public HeightUser[] newArray(int size) {
            return new HeightUser[size];
        }
    };
}
