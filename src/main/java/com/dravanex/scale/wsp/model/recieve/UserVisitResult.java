/*
 * Carries a visit result code and a user index as a Parcelable, with no checks on either integer.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class UserVisitResult implements Parcelable {
    /**
     * Both fields start at zero, so a freshly built instance reports index 0 with no marker for an
     * unset index.
     */
    private int visitResult;
    private int userIndex;

    public UserVisitResult() {
    }

    public int getUserIndex() {
        return userIndex;
    }

    public int getVisitResult() {
        return visitResult;
    }

    public void setVisitResult(int visitResult) {
        this.visitResult = visitResult;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the result before the index. The Parcel constructor reads them back in the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.visitResult);
        dest.writeInt(this.userIndex);
    }

    protected UserVisitResult(Parcel in) {
        this.visitResult = in.readInt();
        this.userIndex = in.readInt();
    }

    /**
     * Creator used by the platform to rebuild instances and to make typed arrays.
     */
    public static final Parcelable.Creator<UserVisitResult> CREATOR = new Parcelable.Creator<UserVisitResult>() {
        @Override
        public UserVisitResult createFromParcel(Parcel source) {
            return new UserVisitResult(source);
        }

        @Override
        public UserVisitResult[] newArray(int size) {
            return new UserVisitResult[size];
        }
    };
}
