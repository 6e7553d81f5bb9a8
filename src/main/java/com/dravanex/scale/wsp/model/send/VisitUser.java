/*
 * Pairs a user index with that user's key and passes them through an Android Parcel as two ints,
 * index first.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

//进入指定用户主界面
public class VisitUser implements Parcelable {
    private int userIndex;//用户index
    private int key;//用户钥匙

    public int getKey() {
        return key;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * Both fields stay 0 until their setters are called.
     */
    public VisitUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads index and then key by position, so swapping these lines on one
        // side only would exchange the two values.
        dest.writeInt(this.userIndex);
        dest.writeInt(this.key);
    }

    protected VisitUser(Parcel in) {
        this.userIndex = in.readInt();
        this.key = in.readInt();
    }

    public static final Creator<VisitUser> CREATOR = new Creator<VisitUser>() {
        @Override
        public VisitUser createFromParcel(Parcel source) {
            return new VisitUser(source);
        }

        @Override
        public VisitUser[] newArray(int size) {
            return new VisitUser[size];
        }
    };
}
