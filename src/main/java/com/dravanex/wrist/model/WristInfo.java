/*
 * Holds the device info a band reports: firmware version, voltage, battery level, status and pair
 * flag as ints, plus three strings that stay null unless set. getBatteryInfo and
 * getFirmwareVersion are derived views over batteryLevel and version for code that stores a band
 * record.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环回复的设备信息（02 01）：固件版本、电压、电量、状态和配对标志；
 * 存为手环记录时（DeviceConverter）电量即 batteryInfo，固件版本即 firmwareVersion。
 * 蓝牙版本、型号代码和厂商代码没有回复给出，为空
 */
public class WristInfo implements Parcelable {
    private int version;
    private int voltage;
    private int batteryLevel;
    private int status;
    private int pairFlag;
    private String bleVersion;
    private String code;
    private String companyCode;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPairFlag() {
        return pairFlag;
    }

    public void setPairFlag(int pairFlag) {
        this.pairFlag = pairFlag;
    }

    /**
     * Returns the same value as getBatteryLevel; there is no separate field behind it.
     */
    public int getBatteryInfo() {
        return batteryLevel;
    }

    public String getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(String bleVersion) {
        this.bleVersion = bleVersion;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Turns the int version into text with no formatting, so a version of 105 yields "105" and a
     * version never set yields "0".
     */
    public String getFirmwareVersion() {
        return String.valueOf(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 手环服务以本地广播在本进程内交出它，不经 Parcel 传递；这里写入回复给出的各项 */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the five ints are written, in field order; the three string fields are not part of
        // the parcel form.
        dest.writeInt(version);
        dest.writeInt(voltage);
        dest.writeInt(batteryLevel);
        dest.writeInt(status);
        dest.writeInt(pairFlag);
    }
}
