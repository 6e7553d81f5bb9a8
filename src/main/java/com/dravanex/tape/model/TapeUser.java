/*
 * Holds who is connected to a tape device: the MAC and user ID, plus an optional Bluetooth name
 * and internal model. It parcels those four strings so they can pass between Android components.
 */
package com.dravanex.tape.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：连接卷尺的用户实体类
 */

public class TapeUser implements Parcelable {

    private String mac;

    private String userId;

    private String bluetoothName;

    private String internalModel;

    /**
     * Stores mac and userId only; bluetoothName and internalModel stay null until their setters
     * run.
     */
    public TapeUser(String mac, int gender, String userId) {
        this.mac = mac;
        this.userId = userId;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public String getUserId() {
        return userId;
    }

    public String getMac() {
        return mac;
    }


    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The four strings go out as mac, userId, bluetoothName, internalModel, and the Parcel
     * constructor reads them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeString(this.userId);
        dest.writeString(this.bluetoothName);
        dest.writeString(this.internalModel);
    }

    public TapeUser() {
    }

    protected TapeUser(Parcel in) {
        this.mac = in.readString();
        this.userId = in.readString();
        this.bluetoothName = in.readString();
        this.internalModel = in.readString();
    }

    /**
     * Rebuilds users from a Parcel and makes typed arrays for parcelled lists.
     */
    public static final Creator<TapeUser> CREATOR = new Creator<TapeUser>() {
        @Override
        public TapeUser createFromParcel(Parcel source) {
            return new TapeUser(source);
        }

        @Override
        public TapeUser[] newArray(int size) {
            return new TapeUser[size];
        }
    };
}
