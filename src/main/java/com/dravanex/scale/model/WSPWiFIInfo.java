/*
 * Holds Wi-Fi network, server and key strings plus a signal value, and moves them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, five strings then one int. A Parcel is read back in sequence with no field
 * names, so any mismatch in order corrupts the values.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WSPWiFIInfo implements Parcelable {
    private String wifiName;
    private String wifiPassword;
    private String serverUrl;
    private String fotaUrl;
    private String encryptionKey;
    private int rssi;

    public WSPWiFIInfo() {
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

    /**
     * Joins every field into one string, with rssi quoted like the strings. Null strings print as
     * "null".
     */
    @Override
    public String toString() {
        return "WSPWiFIInfo{" +
                "wifiName='" + wifiName + '\'' +
                ", wifiPassword='" + wifiPassword + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", fotaUrl='" + fotaUrl + '\'' +
                ", encryptionKey='" + encryptionKey + '\'' +
                ", rssi='" + rssi + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor. Adding, removing or
     * reordering a field in one place without the other shifts every later value.
     */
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
     * Called by CREATOR. Reads the values in the exact order writeToParcel wrote them.
     */
    protected WSPWiFIInfo(Parcel in) {
        this.wifiName = in.readString();
        this.wifiPassword = in.readString();
        this.serverUrl = in.readString();
        this.fotaUrl = in.readString();
        this.encryptionKey = in.readString();
        this.rssi = in.readInt();
    }

    /**
     * Required by the Parcelable contract. The platform finds it by name to rebuild instances and
     * arrays.
     */
    public static final Parcelable.Creator<WSPWiFIInfo> CREATOR = new Parcelable.Creator<WSPWiFIInfo>() {
        @Override
        public WSPWiFIInfo createFromParcel(Parcel source) {
            return new WSPWiFIInfo(source);
        }

        @Override
        public WSPWiFIInfo[] newArray(int size) {
            return new WSPWiFIInfo[size];
        }
    };
}
