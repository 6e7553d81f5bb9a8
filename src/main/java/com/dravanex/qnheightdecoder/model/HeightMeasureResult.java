/*
 * Holds one height measurement (device MAC, gender, unit, height, user id, date and an optional
 * temperature) and carries it across Parcel boundaries. writeToParcel and the Parcel constructor
 * handle the fields in one fixed order, so both must change together when a field is added or
 * moved.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class HeightMeasureResult implements Parcelable {
    private String mac;
    private int gender;
    private String unit;
    private double height;
    private String userId;
    private Date measureDate;
    /**
     * The boxed type lets a measurement without a temperature stay null, while the primitive
     * fields default to 0.
     */
    private Double temperature;

    public int getGender() {
        return gender;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getHeight() {
        return height;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public String getMac() {
        return mac;
    }

    public Double getTemperature() {
        return temperature;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserId() {
        return userId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setHeight(double centi) {
        this.height = centi;
    }

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeInt(this.gender);
        dest.writeString(this.unit);
        dest.writeDouble(this.height);
        dest.writeString(this.userId);
        // A Parcel cannot hold a null long, so a missing date is written as -1 and turned back
        // into null on read.
        dest.writeLong(this.measureDate != null ? this.measureDate.getTime() : -1);
        // writeValue tags the value with its type, so a null temperature survives the trip and
        // reads back as null.
        dest.writeValue(this.temperature);
    }

    public HeightMeasureResult() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: mac, gender, unit, height, userId, date,
     * temperature.
     */
    protected HeightMeasureResult(Parcel in) {
        this.mac = in.readString();
        this.gender = in.readInt();
        this.unit = in.readString();
        this.height = in.readDouble();
        this.userId = in.readString();
        long tmpMeasureDate = in.readLong();
        this.measureDate = tmpMeasureDate == -1 ? null : new Date(tmpMeasureDate);
        this.temperature = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<HeightMeasureResult> CREATOR = new Parcelable.Creator<HeightMeasureResult>() {
        @Override
        public HeightMeasureResult createFromParcel(Parcel source) {
            return new HeightMeasureResult(source);
        }

        @Override
        public HeightMeasureResult[] newArray(int size) {
            return new HeightMeasureResult[size];
        }
    };
}
