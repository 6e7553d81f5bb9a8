/*
 * Holds one tape measurement as a Parcelable so it can pass between Android components. It carries
 * the measured value with its unit code, the user it belongs to, the device's MAC, Bluetooth name
 * and internal model, the measurement date and a saved flag. Fields are filled through setters
 * after the no-argument constructor, or rebuilt from a Parcel by CREATOR. CREATOR reads them back
 * in exactly the order writeToParcel wrote them.
 */
package com.dravanex.tape.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 类描述：测量的结果实体类
 */

public class TapeMeasureResult implements Parcelable {

    private String mac;
    private double value;
    private int unit;
    private String userId;
    /*测量日期*/
    private Date measureDate;

    private String bluetoothName;

    private String internalModel;

    private boolean isSave;

    public TapeMeasureResult() {
    }

    /**
     * Two results are equal when MAC, saved flag, unit, value, internal model, Bluetooth name and
     * user ID all match. measureDate is left out, so readings with the same value taken at
     * different times compare equal. The value is compared with ==, not within a tolerance.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TapeMeasureResult)) {
            return false;
        }
        TapeMeasureResult result = (TapeMeasureResult) o;
        return
                sameString(result.getMac(), getMac()) &&
                        result.isSave() == isSave() &&
                        result.getUnit() == getUnit() &&
                        result.getValue() == getValue() &&
                        sameString(result.getInternalModel(), getInternalModel()) &&
                        sameString(result.getBluetoothName(), getBluetoothName()) &&
                        sameString(result.getUserId(), getUserId());
    }

    /**
     * Two nulls match, a null and a non-null do not, and two non-null strings are compared with
     * equals.
     */
    private static boolean sameString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public String getMac() {
        return mac;
    }

    public int getUnit() {
        return unit;
    }

    public String getUserId() {
        return userId;
    }

    public double getValue() {
        return value;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "TapeMeasureResult{" +
                "mac='" + mac + '\'' +
                ", value=" + value +
                ", unit=" + unit +
                ", userId='" + userId + '\'' +
                ", measureDate=" + measureDate +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", isSave=" + isSave +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in a fixed order that the Parcel constructor must mirror. Adding, removing or
     * reordering a field here without the same change there shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeDouble(this.value);
        dest.writeInt(this.unit);
        dest.writeString(this.userId);
        // A null date is written as -1, so the long slot is always present and the reader stays
        // aligned.
        dest.writeLong(this.measureDate != null ? this.measureDate.getTime() : -1);
        dest.writeString(this.bluetoothName);
        dest.writeString(this.internalModel);
        dest.writeByte(this.isSave ? (byte) 1 : (byte) 0);
    }

    protected TapeMeasureResult(Parcel in) {
        this.mac = in.readString();
        this.value = in.readDouble();
        this.unit = in.readInt();
        this.userId = in.readString();
        long tmpMeasureDate = in.readLong();
        // -1 turns back into a null date; any other value becomes a Date at that many epoch
        // milliseconds.
        this.measureDate = tmpMeasureDate == -1 ? null : new Date(tmpMeasureDate);
        this.bluetoothName = in.readString();
        this.internalModel = in.readString();
        this.isSave = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild results from a Parcel and to create typed arrays when
     * unparcelling lists.
     */
    public static final Creator<TapeMeasureResult> CREATOR = new Creator<TapeMeasureResult>() {
        @Override
        public TapeMeasureResult createFromParcel(Parcel source) {
            return new TapeMeasureResult(source);
        }

        @Override
        public TapeMeasureResult[] newArray(int size) {
            return new TapeMeasureResult[size];
        }
    };
}
