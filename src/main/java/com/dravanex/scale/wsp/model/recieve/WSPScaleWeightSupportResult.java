/*
 * Records three feature flags and two integer ratios for a scale, and passes that record between
 * Android components as a Parcelable. The write and read sides share one fixed field order.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class WSPScaleWeightSupportResult implements Parcelable {

    /**
     * All three flags start false, and both ratios start at zero until their setters run.
     */
    private boolean supportTime;
    private boolean supportMultiUser;
    private boolean supportBMI;
    private int weightRatio;
    private int heightRatio;

    public WSPScaleWeightSupportResult() {
    }

    public int getHeightRatio() {
        return heightRatio;
    }

    public int getWeightRatio() {
        return weightRatio;
    }

    public boolean isSupportMultiUser() {
        return supportMultiUser;
    }

    public boolean isSupportBMI() {
        return supportBMI;
    }

    public boolean isSupportTime() {
        return supportTime;
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setSupportBMI(boolean supportBMI) {
        this.supportBMI = supportBMI;
    }

    public void setSupportMultiUser(boolean supportMultiUser) {
        this.supportMultiUser = supportMultiUser;
    }

    public void setWeightRatio(int weightRatio) {
        this.weightRatio = weightRatio;
    }

    public void setSupportTime(boolean supportTime) {
        this.supportTime = supportTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags go first as single bytes, 1 for true and 0 for false, then weightRatio before
     * heightRatio. The Parcel constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.supportTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportMultiUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportBMI ? (byte) 1 : (byte) 0);
        dest.writeInt(this.weightRatio);
        dest.writeInt(this.heightRatio);
    }

    /**
     * Mirrors the write order, and any byte other than zero becomes true. Flags written as 1,0,1
     * restore supportTime and supportBMI as true and supportMultiUser as false, followed by the
     * weight and height ratios.
     */
    protected WSPScaleWeightSupportResult(Parcel in) {
        this.supportTime = in.readByte() != 0;
        this.supportMultiUser = in.readByte() != 0;
        this.supportBMI = in.readByte() != 0;
        this.weightRatio = in.readInt();
        this.heightRatio = in.readInt();
    }

    /**
     * Creator the platform uses to rebuild records and to create arrays of them.
     */
    public static final Parcelable.Creator<WSPScaleWeightSupportResult> CREATOR = new Parcelable.Creator<WSPScaleWeightSupportResult>() {
        @Override
        public WSPScaleWeightSupportResult createFromParcel(Parcel source) {
            return new WSPScaleWeightSupportResult(source);
        }

        @Override
        public WSPScaleWeightSupportResult[] newArray(int size) {
            return new WSPScaleWeightSupportResult[size];
        }
    };
}
