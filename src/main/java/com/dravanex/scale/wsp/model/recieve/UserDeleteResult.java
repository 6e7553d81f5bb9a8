/*
 * Carries two integers, a result code and a user index, as a Parcelable. Neither value is checked
 * or interpreted here. Both start at zero with the no-argument constructor.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDeleteResult implements Parcelable {
    private int deleteResult;
    private int userIndex;

    public UserDeleteResult() {
    }

    public int getDeleteResult() {
        return deleteResult;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setDeleteResult(int deleteResult) {
        this.deleteResult = deleteResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The result code is written before the index. The Parcel constructor must read them in that
     * order, or the two values swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deleteResult);
        dest.writeInt(this.userIndex);
    }

    /**
     * Reads the two ints back into the fields in the order writeToParcel wrote them.
     */
    protected UserDeleteResult(Parcel in) {
        this.deleteResult = in.readInt();
        this.userIndex = in.readInt();
    }

    /**
     * Creator the platform uses to rebuild instances and to make typed arrays.
     */
    public static final Parcelable.Creator<UserDeleteResult> CREATOR = new Parcelable.Creator<UserDeleteResult>() {
        @Override
        public UserDeleteResult createFromParcel(Parcel source) {
            return new UserDeleteResult(source);
        }

        @Override
        public UserDeleteResult[] newArray(int size) {
            return new UserDeleteResult[size];
        }
    };
}
