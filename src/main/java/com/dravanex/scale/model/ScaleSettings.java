/*
 * Plain holder for five integer settings, read and written through getters and setters. No value
 * is checked or converted on the way in or out.
 */
package com.dravanex.scale.model;

public class ScaleSettings {

    private int bleVersion;
    private int broadCastDeviceType;// 广播类型
    private int scaleUnit;// 秤单位
    /**
     * Starts at 100 rather than the int default of zero. Every other field starts at zero until
     * its setter runs.
     */
    private int scaleCategory = 100;
    private int scaleVersion;

    public int getBleVersion() {
        return bleVersion;
    }

    public int getBroadCastDeviceType() {
        return broadCastDeviceType;
    }

    public int getScaleUnit() {
        return scaleUnit;
    }

    public int getScaleCategory() {
        return scaleCategory;
    }

    public int getScaleVersion() {
        return scaleVersion;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setBroadCastDeviceType(int broadCastDeviceType) {
        this.broadCastDeviceType = broadCastDeviceType;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public void setScaleVersion(int scaleVersion) {
        this.scaleVersion = scaleVersion;
    }

    public void setScaleUnit(int scaleUnit) {
        this.scaleUnit = scaleUnit;
    }
}
