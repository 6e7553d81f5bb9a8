/*
 * Holds one scale's identity, algorithm choice, location strings, capability flags and nested
 * Wi-Fi and OTA info objects, each exposed through getters and setters. The object is passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor walk the
 * fields in one shared order that differs from declaration order, because the two nested objects
 * come right after latitude. toString prints every field, expanding the byte array element by
 * element.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class BleScale implements Parcelable {
    private int scaleCategory;
    private String mac;
    private int algorithm;
    private String modelId;
    private boolean resistanceDisrupt;
    /**
     * 是否支持蓝牙wifi八电极
     */
    private boolean supportWSPEight;
    /**
     * The setter stores the caller's array reference and the getter returns it. Later changes to
     * that array are therefore visible through this object until it is parcelled.
     */
    private byte[] firmwareData;
    /**
     * 是否支持Bow秤类型
     */
    private boolean supportBow;
    private String longitude;
    private String latitude;
    private boolean readSN;
    private boolean delayScreenOff;
    private boolean startWifiScan;
    /**
     * 是否支持读取wsp设备信息
     */
    private boolean supportWSPReadDeviceInfo;
    /**
     * 是否是CP30A秤
     */
    private boolean isCP30A;
    /**
     * 蓝牙wifi秤配置信息
     */
    private WSPWiFIInfo wspWiFIInfo;

    /**
     * wsp ota升级信息
     */
    private WspOTAInfo wspOTAInfo;

    public void setSupportBow(boolean supportBow) {
        this.supportBow = supportBow;
    }

    public void setSupportWSPEight(boolean supportWSPEight) {
        this.supportWSPEight = supportWSPEight;
    }

    public void setSupportWSPReadDeviceInfo(boolean supportWSPReadDeviceInfo) {
        this.supportWSPReadDeviceInfo = supportWSPReadDeviceInfo;
    }

    public void setWspOTAInfo(WspOTAInfo wspOTAInfo) {
        this.wspOTAInfo = wspOTAInfo;
    }

    public void setWspWiFIInfo(WSPWiFIInfo wspWiFIInfo) {
        this.wspWiFIInfo = wspWiFIInfo;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public void setDelayScreenOff(boolean delayScreenOff) {
        this.delayScreenOff = delayScreenOff;
    }

    /**
     * No copy is made, so the caller and this object share the same array.
     */
    public void setFirmwareData(byte[] firmwareData) {
        this.firmwareData = firmwareData;
    }

    public boolean isResistanceDisrupt() {
        return resistanceDisrupt;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setResistanceDisrupt(boolean resistanceDisrupt) {
        this.resistanceDisrupt = resistanceDisrupt;
    }

    public byte[] getFirmwareData() {
        return firmwareData;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getMac() {
        return mac;
    }

    public String getModelId() {
        return modelId;
    }

    public int getScaleCategory() {
        return scaleCategory;
    }

    public WspOTAInfo getWspOTAInfo() {
        return wspOTAInfo;
    }

    public boolean isCP30A() {
        return isCP30A;
    }

    public WSPWiFIInfo getWspWiFIInfo() {
        return wspWiFIInfo;
    }

    public boolean isDelayScreenOff() {
        return delayScreenOff;
    }

    public boolean isReadSN() {
        return readSN;
    }

    public boolean isStartWifiScan() {
        return startWifiScan;
    }

    public boolean isSupportBow() {
        return supportBow;
    }

    public boolean isSupportWSPEight() {
        return supportWSPEight;
    }

    public boolean isSupportWSPReadDeviceInfo() {
        return supportWSPReadDeviceInfo;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * The parameter is assigned to the field isCP30A. isCP30A() and setCP30A form the accessor
     * pair.
     */
    public void setCP30A(boolean CP30A) {
        isCP30A = CP30A;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public void setStartWifiScan(boolean startWifiScan) {
        this.startWifiScan = startWifiScan;
    }

    public void setReadSN(boolean readSN) {
        this.readSN = readSN;
    }

    @Override
    public String toString() {
        // Labels do not always match field names: startWifiScan is printed as isSupportWifiScan,
        // and most boolean flags get an "is" prefix. Arrays.toString prints firmwareData fully, so
        // large firmware blobs make long output.
        return "BleScale{" +
                "scaleCategory=" + scaleCategory +
                ", mac='" + mac + '\'' +
                ", algorithm=" + algorithm +
                ", modelId='" + modelId + '\'' +
                ", isResistanceDisrupt=" + resistanceDisrupt +
                ", isSupportWSPEight=" + supportWSPEight +
                ", firmwareData=" + Arrays.toString(firmwareData) +
                ", isSupportBow=" + supportBow +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", wspWiFIInfo=" + wspWiFIInfo +
                ", isReadSN=" + readSN +
                ", isDelayScreenOff=" + delayScreenOff +
                ", isSupportWifiScan=" + startWifiScan +
                ", isSupportWSPReadDeviceInfo=" + supportWSPReadDeviceInfo +
                ", isCP30A=" + isCP30A +
                ", wspOTAInfo=" + wspOTAInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must be mirrored by the Parcel constructor. Both nested objects are written
        // after latitude and before readSN.
        dest.writeInt(this.scaleCategory);
        dest.writeString(this.mac);
        dest.writeInt(this.algorithm);
        dest.writeString(this.modelId);
        dest.writeByte(this.resistanceDisrupt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportWSPEight ? (byte) 1 : (byte) 0);
        // writeByteArray records a null array as such, and createByteArray on the read side
        // returns null for it. A non-null array comes back as a new copy.
        dest.writeByteArray(this.firmwareData);
        dest.writeByte(this.supportBow ? (byte) 1 : (byte) 0);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        // writeParcelable records the concrete class name, so each nested object can be null and
        // must be read back with a class loader that can load its type.
        dest.writeParcelable(this.wspWiFIInfo, flags);
        dest.writeParcelable(this.wspOTAInfo, flags);
        dest.writeByte(this.readSN ? (byte) 1 : (byte) 0);
        dest.writeByte(this.delayScreenOff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.startWifiScan ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportWSPReadDeviceInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCP30A ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves ints at 0, booleans false and strings, the array and the nested objects null.
     */
    public BleScale() {
    }

    /**
     * Reads in the exact order writeToParcel wrote, including the two nested objects right after
     * latitude.
     */
    protected BleScale(Parcel in) {
        this.scaleCategory = in.readInt();
        this.mac = in.readString();
        this.algorithm = in.readInt();
        this.modelId = in.readString();
        this.resistanceDisrupt = in.readByte() != 0;
        this.supportWSPEight = in.readByte() != 0;
        this.firmwareData = in.createByteArray();
        this.supportBow = in.readByte() != 0;
        this.longitude = in.readString();
        this.latitude = in.readString();
        // Each nested object is read with its own class's loader so that the recorded class name
        // can be resolved.
        this.wspWiFIInfo = in.readParcelable(WSPWiFIInfo.class.getClassLoader());
        this.wspOTAInfo = in.readParcelable(WspOTAInfo.class.getClassLoader());
        this.readSN = in.readByte() != 0;
        this.delayScreenOff = in.readByte() != 0;
        this.startWifiScan = in.readByte() != 0;
        this.supportWSPReadDeviceInfo = in.readByte() != 0;
        this.isCP30A = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract requires this CREATOR. It rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<BleScale> CREATOR = new Parcelable.Creator<BleScale>() {
        @Override
        public BleScale createFromParcel(Parcel source) {
            return new BleScale(source);
        }

        @Override
        public BleScale[] newArray(int size) {
            return new BleScale[size];
        }
    };
}
