/*
 * Holds ten on/off display flags attached to a BleUser and carries them across Parcel as one byte
 * per flag. Every flag starts true, so a new instance enables everything until a setter clears a
 * flag. The byte order in writeToParcel must match the Parcel constructor.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IndicateConfig implements Parcelable {
    /**
     * The true initializers apply only to the public constructor; the Parcel constructor
     * overwrites each one with the value read.
     */
    private boolean showUserName = true;
    private boolean showBmi = true;
    private boolean showBone = true;
    private boolean showFat = true;
    private boolean showMuscle = true;
    private boolean showWater = true;
    private boolean showHeartRate = true;
    private boolean showWeather = true;
    private boolean weightExtend = true;
    private boolean showVoice = true;

    public boolean isShowBmi() {
        return showBmi;
    }

    public void setWeightExtend(boolean weightExtend) {
        this.weightExtend = weightExtend;
    }

    public void setShowFat(boolean showFat) {
        this.showFat = showFat;
    }

    public boolean isShowBone() {
        return showBone;
    }

    public boolean isShowHeartRate() {
        return showHeartRate;
    }

    public boolean isShowFat() {
        return showFat;
    }

    public boolean isShowMuscle() {
        return showMuscle;
    }

    public boolean isShowUserName() {
        return showUserName;
    }

    public boolean isShowWater() {
        return showWater;
    }

    public boolean isShowWeather() {
        return showWeather;
    }

    public boolean isWeightExtend() {
        return weightExtend;
    }

    public boolean isShowVoice() {
        return showVoice;
    }

    public void setShowBmi(boolean showBmi) {
        this.showBmi = showBmi;
    }

    public void setShowBone(boolean showBone) {
        this.showBone = showBone;
    }

    public void setShowHeartRate(boolean showHeartRate) {
        this.showHeartRate = showHeartRate;
    }

    public void setShowMuscle(boolean showMuscle) {
        this.showMuscle = showMuscle;
    }

    public void setShowUserName(boolean showUserName) {
        this.showUserName = showUserName;
    }

    public void setShowWater(boolean showWater) {
        this.showWater = showWater;
    }

    public void setShowWeather(boolean showWeather) {
        this.showWeather = showWeather;
    }

    public void setShowVoice(boolean showVoice) {
        this.showVoice = showVoice;
    }

    /**
     * BleUser.toString concatenates this text, so it also shows up wherever a BleUser or
     * ScaleMeasuredBean is logged.
     */
    @Override
    public String toString() {
        return "IndicateConfig{" +
                "showUserName=" + showUserName +
                ", showBmi=" + showBmi +
                ", showBone=" + showBone +
                ", showFat=" + showFat +
                ", showMuscle=" + showMuscle +
                ", showWater=" + showWater +
                ", showHeartRate=" + showHeartRate +
                ", showWeather=" + showWeather +
                ", weightExtend=" + weightExtend +
                ", showVoice=" + showVoice +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly ten bytes, 1 for true and 0 for false, in declaration order. BleUser writes
     * this object nested inside its own parcel. A change in the count or order here therefore
     * shifts everything BleUser writes after it, and must be mirrored in the Parcel constructor
     * below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.showUserName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBmi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMuscle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWater ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showHeartRate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWeather ? (byte) 1 : (byte) 0);
        dest.writeByte(this.weightExtend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showVoice ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every flag at its true default.
     */
    public IndicateConfig() {
    }

    /**
     * Reads the ten bytes back in the order they were written; any non-zero byte counts as true,
     * so only 0 switches a flag off.
     */
    protected IndicateConfig(Parcel in) {
        this.showUserName = in.readByte() != 0;
        this.showBmi = in.readByte() != 0;
        this.showBone = in.readByte() != 0;
        this.showFat = in.readByte() != 0;
        this.showMuscle = in.readByte() != 0;
        this.showWater = in.readByte() != 0;
        this.showHeartRate = in.readByte() != 0;
        this.showWeather = in.readByte() != 0;
        this.weightExtend = in.readByte() != 0;
        this.showVoice = in.readByte() != 0;
    }

    /**
     * Used when BleUser reads its nested config through readParcelable, and whenever Android
     * rebuilds an IndicateConfig or an array of them.
     */
    public static final Creator<IndicateConfig> CREATOR = new Creator<IndicateConfig>() {
        @Override
        public IndicateConfig createFromParcel(Parcel source) {
            return new IndicateConfig(source);
        }

        @Override
        public IndicateConfig[] newArray(int size) {
            return new IndicateConfig[size];
        }
    };
}
