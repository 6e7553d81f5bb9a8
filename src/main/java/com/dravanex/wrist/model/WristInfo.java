package com.dravanex.wrist.model;

/**
 * 手环回复的设备信息：固件版本、电压、电量、状态和配对标志；
 * 另一种手环回复电量、蓝牙版本、型号代码、厂商代码和固件版本号
 */
public class WristInfo {
    private int version;
    private int voltage;
    private int batteryLevel;
    private int status;
    private int pairFlag;
    private int batteryInfo;
    private String bleVersion;
    private String code;
    private String companyCode;
    private String firmwareVersion;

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

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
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

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
