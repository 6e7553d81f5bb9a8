package com.dravanex.wrist.model;

/**
 * 手环回复的设备信息：固件版本、电压、电量、状态和配对标志
 */
public class WristInfo {
    private int version;
    private int voltage;
    private int batteryLevel;
    private int status;
    private int pairFlag;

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
}
