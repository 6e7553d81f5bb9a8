/*
 * Wraps one boolean outcome and passes it across Android components as a Parcelable.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDefinedDeleteResult implements Parcelable {
    private boolean deleteSuccess;

    public UserDefinedDeleteResult() {
    }

    public boolean isDeleteSuccess() {
        return deleteSuccess;
    }

    public void setDeleteSuccess(boolean deleteSuccess) {
        this.deleteSuccess = deleteSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel is used here as a single byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.deleteSuccess ? (byte) 1 : (byte) 0);
    }

    /**
     * Any non-zero byte reads back as true. A written 1 gives true, and a written 0 gives false.
     */
    protected UserDefinedDeleteResult(Parcel in) {
        this.deleteSuccess = in.readByte() != 0;
    }

    /**
     * Creator the platform calls to rebuild the object or to allocate arrays of it.
     */
    public static final Parcelable.Creator<UserDefinedDeleteResult> CREATOR = new Parcelable.Creator<UserDefinedDeleteResult>() {
        @Override
        public UserDefinedDeleteResult createFromParcel(Parcel source) {
            return new UserDefinedDeleteResult(source);
        }

        @Override
        public UserDefinedDeleteResult[] newArray(int size) {
            return new UserDefinedDeleteResult[size];
        }
    };
}
