/*
 * Holds model, version, address and update payload values for a scale, and passes them between
 * Android components as a Parcelable. Serialization writes the seven fields in a fixed order, and
 * the Parcel constructor reads them back in that same order, so the two must change together. The
 * byte array travels with its length, so it returns as an array of the same size, or as null if
 * null was written.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WspOTAInfo implements Parcelable {
    private String internalModel;
    private int hardwareModel;
    private int currentFirmwareVersion;
    private int scaleVersion;
    private String mac;
    private byte[] otaData;
    private int otaVer;

    public WspOTAInfo() {
    }

    public int getCurrentFirmwareVersion() {
        return currentFirmwareVersion;
    }

    public void setOtaVer(int otaVer) {
        this.otaVer=otaVer;
    }

    public int getHardwareModel() {
        return hardwareModel;
    }

    public String getMac() {
        return mac;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public byte[] getOtaData() {
        return otaData;
    }

    public int getOtaVer() {
        return otaVer;
    }

    public int getScaleVersion() {
        return scaleVersion;
    }

    public void setCurrentFirmwareVersion(int currentFirmwareVersion) {
        this.currentFirmwareVersion = currentFirmwareVersion;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setHardwareModel(int hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOtaData(byte[] otaData) {
        this.otaData = otaData;
    }

    public void setScaleVersion(int scaleVersion) {
        this.scaleVersion = scaleVersion;
    }

    /**
     * The byte payload is left out of the text, and otaVer is quoted even though it is an int.
     * Several labels use underscores where the field names do not.
     */
    @Override
    public String toString() {
        return "WspOTAInfo{" +
                "internal_model='" + internalModel + '\'' +
                ", hardware_model=" + hardwareModel +
                ", current_firmware_version=" + currentFirmwareVersion +
                ", scaleVersion=" + scaleVersion +
                ", mac='" + mac + '\'' +
                ", OTAVer='" + otaVer + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.internalModel);
        dest.writeInt(this.hardwareModel);
        dest.writeInt(this.currentFirmwareVersion);
        dest.writeInt(this.scaleVersion);
        dest.writeString(this.mac);
        // writeByteArray records the length before the bytes, which lets createByteArray rebuild
        // the array on the read side.
        dest.writeByteArray(this.otaData);
        dest.writeInt(this.otaVer);
    }

    /**
     * Reads in write order: a string, three ints, a string, the byte array, then an int.
     */
    protected WspOTAInfo(Parcel in) {
        this.internalModel = in.readString();
        this.hardwareModel = in.readInt();
        this.currentFirmwareVersion = in.readInt();
        this.scaleVersion = in.readInt();
        this.mac = in.readString();
        this.otaData = in.createByteArray();
        this.otaVer = in.readInt();
    }

    /**
     * Creator the platform uses to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<WspOTAInfo> CREATOR = new Creator<WspOTAInfo>() {
        @Override
        public WspOTAInfo createFromParcel(Parcel source) {
            return new WspOTAInfo(source);
        }

        @Override
        public WspOTAInfo[] newArray(int size) {
            return new WspOTAInfo[size];
        }
    };
}
