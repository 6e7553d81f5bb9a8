/*
 * Carries network settings (wifiName, wifiPassword, serverUrl, fotaUrl, encryptionKey and rssi) as
 * a plain bean that can pass through a Parcel. Every field starts null or 0 and is filled only
 * through setters. writeToParcel writes the five strings in declaration order and then rssi. The
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HeightWifiInfo implements Parcelable {
    private String wifiName;
    private String wifiPassword;
    private String serverUrl;
    private String fotaUrl;
    private String encryptionKey;//加密信息标识
    /**
     * As a primitive int, an unset rssi is 0, both here and after a Parcel round trip.
     */
    private int rssi;

    public HeightWifiInfo() {
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getFotaUrl() {
        return fotaUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getRssi() {
        return rssi;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setFotaUrl(String fotaUrl) {
        this.fotaUrl = fotaUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order, with the strings quoted and rssi bare.
        return "HeightWifiInfo{" +
                "wifiName='" + wifiName + '\'' +
                ", wifiPassword='" + wifiPassword + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", fotaUrl='" + fotaUrl + '\'' +
                ", encryptionKey='" + encryptionKey + '\'' +
                ", rssi=" + rssi +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wifiName);
        dest.writeString(this.wifiPassword);
        dest.writeString(this.serverUrl);
        dest.writeString(this.fotaUrl);
        dest.writeString(this.encryptionKey);
        dest.writeInt(this.rssi);
    }

    /**
     * A null string written by writeString reads back as null here, so unset fields stay unset
     * after the round trip.
     */
    protected HeightWifiInfo(Parcel in) {
        this.wifiName = in.readString();
        this.wifiPassword = in.readString();
        this.serverUrl = in.readString();
        this.fotaUrl = in.readString();
        this.encryptionKey = in.readString();
        this.rssi = in.readInt();
    }

    /**
     * The Parcel framework looks up CREATOR to rebuild this type. newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<HeightWifiInfo> CREATOR = new Creator<HeightWifiInfo>() {
        @Override
        public HeightWifiInfo createFromParcel(Parcel source) {
            return new HeightWifiInfo(source);
        }

        @Override
        public HeightWifiInfo[] newArray(int size) {
            return new HeightWifiInfo[size];
        }
    };
}
