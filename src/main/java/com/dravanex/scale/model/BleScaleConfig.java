/*
 * Carries the unit, indicator-light interval, standby time and enterprise id sent to a scale, as a
 * Parcelable with plain getters and setters.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BleScaleConfig implements Parcelable{
    /**
     * The initial values 1 and 16 apply only to the no-argument constructor. The Parcel
     * constructor overwrites all four fields.
     */
    private int scaleUnit = 1; // 称的使用单位
    private int lightInterval = 16; // 称指示灯闪烁时间
    /**
     * Starts at 0 and companyId starts null until a setter or parcel read assigns them.
     */
    private int standby;               // 称的待机时间
    private String companyId;          // 传输的企业id

    public String getCompanyId() {
        return companyId;
    }

    public int getLightInterval() {
        return lightInterval;
    }

    public int getStandby() {
        return standby;
    }

    public int getScaleUnit() {
        return scaleUnit;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setLightInterval(int lightInterval) {
        this.lightInterval = lightInterval;
    }

    public void setScaleUnit(int scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

    public void setStandby(int standby) {
        this.standby = standby;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these four fields back in this same order.
        dest.writeInt(this.scaleUnit);
        dest.writeInt(this.lightInterval);
        dest.writeInt(this.standby);
        dest.writeString(this.companyId);
    }

    public BleScaleConfig() {
    }

    /**
     * The field initializers run first, so the 1 and 16 defaults are replaced by whatever was
     * written.
     */
    protected BleScaleConfig(Parcel in) {
        this.scaleUnit = in.readInt();
        this.lightInterval = in.readInt();
        this.standby = in.readInt();
        this.companyId = in.readString();
    }

    public static final Parcelable.Creator<BleScaleConfig> CREATOR = new Parcelable.Creator<BleScaleConfig>() {
        @Override
        public BleScaleConfig createFromParcel(Parcel source) {
            return new BleScaleConfig(source);
        }

        @Override
        public BleScaleConfig[] newArray(int size) {
            return new BleScaleConfig[size];
        }
    };
}
