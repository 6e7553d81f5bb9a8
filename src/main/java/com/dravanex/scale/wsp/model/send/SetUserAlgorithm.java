/*
 * Holds an algorithm number and a sport level as plain ints so they can cross Android component or
 * process boundaries through a Parcel. writeToParcel and the Parcel constructor must keep the same
 * order, algorithm then sport level, because a Parcel reads values back by position.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

// 设置用户算法
public class SetUserAlgorithm implements Parcelable {
    private int algorithm;//算法
    private int sportLevel;// 运动水平

    public int getAlgorithm() {
        return algorithm;
    }

    public int getSportLevel() {
        return sportLevel;
    }

    public void setSportLevel(int sportLevel) {
        this.sportLevel = sportLevel;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public SetUserAlgorithm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Algorithm goes first and the constructor reads it first, so reordering only one side
        // would swap the two values.
        dest.writeInt(this.algorithm);
        dest.writeInt(this.sportLevel);
    }

    protected SetUserAlgorithm(Parcel in) {
        this.algorithm = in.readInt();
        this.sportLevel = in.readInt();
    }

    public static final Creator<SetUserAlgorithm> CREATOR = new Creator<SetUserAlgorithm>() {
        @Override
        public SetUserAlgorithm createFromParcel(Parcel source) {
            return new SetUserAlgorithm(source);
        }

        @Override
        public SetUserAlgorithm[] newArray(int size) {
            return new SetUserAlgorithm[size];
        }
    };
}
