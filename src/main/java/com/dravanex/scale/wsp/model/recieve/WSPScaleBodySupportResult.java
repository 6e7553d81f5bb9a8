/*
 * Records which measurements and features a scale reports, as eleven boolean flags plus two
 * integer ratios, and passes that record between Android components as a Parcelable. Callers set
 * each flag through its setter and read it through its is-getter. Nothing ties one flag to
 * another, so any mix of true and false is accepted. Serialization writes the eleven flags first,
 * one byte each, then the two ratios, and the Parcel constructor reads them back in exactly that
 * order.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class WSPScaleBodySupportResult implements Parcelable {
    /**
     * Every flag starts false and every ratio starts at zero until a setter runs.
     */
    private boolean supportTime;
    private boolean supportMultiUser;
    private boolean supportBasalMetabolism;
    private boolean supportMuscle;
    private boolean supportMuscleMass;
    private boolean supportFatFreeMass;
    private boolean supportSoftLeanMass;
    private boolean supportWater;
    private boolean supportResistance;
    private boolean supportWeight;
    private boolean supportHeight;
    /**
     * Stored as given; no scale or range is applied in this class.
     */
    private int massRatio;
    private int heightRatio;

    public WSPScaleBodySupportResult() {
    }

    public int getHeightRatio() {
        return heightRatio;
    }

    public void setSupportMuscle(boolean supportMuscle) {
        this.supportMuscle = supportMuscle;
    }

    public void setSupportMuscleMass(boolean supportMuscleMass) {
        this.supportMuscleMass = supportMuscleMass;
    }

    public boolean isSupportWeight() {
        return supportWeight;
    }

    public void setSupportResistance(boolean supportResistance) {
        this.supportResistance = supportResistance;
    }

    public void setSupportSoftLeanMass(boolean supportSoftLeanMass) {
        this.supportSoftLeanMass = supportSoftLeanMass;
    }

    public void setSupportWater(boolean supportWater) {
        this.supportWater = supportWater;
    }

    public void setSupportTime(boolean supportTime) {
        this.supportTime = supportTime;
    }

    public int getMassRatio() {
        return massRatio;
    }

    public boolean isSupportFatFreeMass() {
        return supportFatFreeMass;
    }

    public boolean isSupportBasalMetabolism() {
        return supportBasalMetabolism;
    }

    public boolean isSupportHeight() {
        return supportHeight;
    }

    public boolean isSupportMultiUser() {
        return supportMultiUser;
    }

    public boolean isSupportMuscle() {
        return supportMuscle;
    }

    public boolean isSupportMuscleMass() {
        return supportMuscleMass;
    }

    public boolean isSupportSoftLeanMass() {
        return supportSoftLeanMass;
    }

    public boolean isSupportResistance() {
        return supportResistance;
    }

    public boolean isSupportTime() {
        return supportTime;
    }

    public boolean isSupportWater() {
        return supportWater;
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setMassRatio(int massRatio) {
        this.massRatio = massRatio;
    }

    public void setSupportBasalMetabolism(boolean supportBasalMetabolism) {
        this.supportBasalMetabolism = supportBasalMetabolism;
    }

    public void setSupportFatFreeMass(boolean supportFatFreeMass) {
        this.supportFatFreeMass = supportFatFreeMass;
    }

    public void setSupportHeight(boolean supportHeight) {
        this.supportHeight = supportHeight;
    }

    public void setSupportMultiUser(boolean supportMultiUser) {
        this.supportMultiUser = supportMultiUser;
    }

    public void setSupportWeight(boolean supportWeight) {
        this.supportWeight = supportWeight;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each flag becomes byte 1 for true or 0 for false. The order is time, multi-user, basal
     * metabolism, muscle, muscle mass, fat-free mass, soft lean mass, water, resistance, weight,
     * height, then mass ratio and height ratio. This order is the contract with the constructor
     * below, and moving one line here without the matching line there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.supportTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportMultiUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportBasalMetabolism ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportMuscle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportMuscleMass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportFatFreeMass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportSoftLeanMass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportWater ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportResistance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportHeight ? (byte) 1 : (byte) 0);
        // The two ints follow all eleven bytes. A new flag must be placed at the same position on
        // both the write side and the read side.
        dest.writeInt(this.massRatio);
        dest.writeInt(this.heightRatio);
    }

    /**
     * Reads each flag with readByte() != 0, so 1 gives true, 0 gives false, and any other non-zero
     * byte also gives true. For example, bytes 0,0,0,0,0,0,0,0,0,1,1 restore only supportWeight
     * and supportHeight as true, and the next two ints fill massRatio and heightRatio.
     */
    protected WSPScaleBodySupportResult(Parcel in) {
        this.supportTime = in.readByte() != 0;
        this.supportMultiUser = in.readByte() != 0;
        this.supportBasalMetabolism = in.readByte() != 0;
        this.supportMuscle = in.readByte() != 0;
        this.supportMuscleMass = in.readByte() != 0;
        this.supportFatFreeMass = in.readByte() != 0;
        this.supportSoftLeanMass = in.readByte() != 0;
        this.supportWater = in.readByte() != 0;
        this.supportResistance = in.readByte() != 0;
        this.supportWeight = in.readByte() != 0;
        this.supportHeight = in.readByte() != 0;
        this.massRatio = in.readInt();
        this.heightRatio = in.readInt();
    }

    /**
     * Creator the platform looks up to rebuild this record from a Parcel or to allocate arrays of
     * it.
     */
    public static final Parcelable.Creator<WSPScaleBodySupportResult> CREATOR = new Parcelable.Creator<WSPScaleBodySupportResult>() {
        @Override
        public WSPScaleBodySupportResult createFromParcel(Parcel source) {
            return new WSPScaleBodySupportResult(source);
        }

        @Override
        public WSPScaleBodySupportResult[] newArray(int size) {
            return new WSPScaleBodySupportResult[size];
        }
    };
}
