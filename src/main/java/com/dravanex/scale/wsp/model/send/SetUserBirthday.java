/*
 * Wraps one optional birthday Date so it can pass through an Android Parcel, stored as a single
 * long of epoch milliseconds.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

// 设置用户生日
public class SetUserBirthday implements Parcelable {
	private Date birthday;//生日

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public SetUserBirthday() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null birthday is written as -1 so the reader can restore null; otherwise getTime()
        // gives milliseconds since 1970 UTC.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
    }

    protected SetUserBirthday(Parcel in) {
        long tmpBirthday = in.readLong();
        // Maps the -1 marker back to null, matching writeToParcel.
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
    }

    public static final Parcelable.Creator<SetUserBirthday> CREATOR = new Parcelable.Creator<SetUserBirthday>() {
        @Override
        public SetUserBirthday createFromParcel(Parcel source) {
            return new SetUserBirthday(source);
        }

        @Override
        public SetUserBirthday[] newArray(int size) {
            return new SetUserBirthday[size];
        }
    };
}
