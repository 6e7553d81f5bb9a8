/*
 * Holds the outcome of a registration (a success flag, a user index and a string id) and passes it
 * between components as a Parcelable. writeToParcel and the Parcel constructor handle the three
 * fields in the same order.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRegisterResult implements Parcelable {
    private boolean success;
    /**
     * Starts at -1, unlike the int default of 0, so an index that was never set stands apart from
     * index 0. The value survives parceling as written.
     */
    private int userIndex=-1;
    private String userId;

    public UserRegisterResult() {
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes in as one byte, 1 or 0, followed by the index int and then the id string,
        // which may be null.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userIndex);
        dest.writeString(this.userId);
    }

    protected UserRegisterResult(Parcel in) {
        // Any non-zero byte becomes true.
        this.success = in.readByte() != 0;
        this.userIndex = in.readInt();
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<UserRegisterResult> CREATOR = new Parcelable.Creator<UserRegisterResult>() {
        @Override
        public UserRegisterResult createFromParcel(Parcel source) {
            return new UserRegisterResult(source);
        }

        @Override
        public UserRegisterResult[] newArray(int size) {
            return new UserRegisterResult[size];
        }
    };
}
