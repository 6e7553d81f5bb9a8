/*
 * Collects a user's profile values (index, key, gender, height, birthday, age, algorithm, sport
 * level, ctrlWr and two switches) in one Parcelable. Setters and getters only store and return
 * fields, except getFlags, which packs the two switches into a bit mask and keeps it in the flags
 * field. writeToParcel and the Parcel constructor walk the fields in one fixed order, which
 * differs from the declaration order, so they must be changed together.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class UserInfo implements Parcelable {
    private Date birthday;//生日
    private int gender;//性别
    private int height;//身高
    private int key;//钥匙
    private int userIndex;//用户索引
    private int sportLevel;//运动水平
    private int algorithm;// 算法
    private int ctrlWr;
    private int age;


    private boolean measureBodyFat;//是否获取体脂
    private boolean showIndicator;

    public void setMeasureBodyFat(boolean measureBodyFat) {
        this.measureBodyFat = measureBodyFat;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSportLevel(int sportLevel) {
        this.sportLevel = sportLevel;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public int getAge() {
        return age;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getCtrlWr() {
        return ctrlWr;
    }

    /**
     * Set only by getFlags or the Parcel constructor; writeToParcel sends whatever value it holds
     * at that moment.
     */
    private int flags;

    public int getFlags() {
        // Starts from zero on every call, so the bit for a switch turned off since the last call
        // is cleared.
        flags = 0x0;

		if (measureBodyFat) {
			// Bit 0 marks body fat measurement and bit 1 the indicator: both on gives 0b11 = 3,
			// only the indicator gives 2, and neither gives 0.
			flags |= 1 << 0;
		}

		if (showIndicator) {
			flags |= 1 << 1;
		}

        return flags;
    }

    public Date getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public int getKey() {
        return key;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public int getSportLevel() {
        return sportLevel;
    }

    public boolean isMeasureBodyFat() {
        return measureBodyFat;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public void setCtrlWr(int ctrlWr) {
        this.ctrlWr = ctrlWr;
    }


    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public UserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userIndex leads here, not birthday as in the declarations; the constructor reads in
        // exactly this order.
        dest.writeInt(this.userIndex);
        dest.writeInt(this.key);
        dest.writeInt(this.gender);
        dest.writeInt(this.height);
        // A null birthday becomes -1, which the constructor maps back to null.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeInt(this.age);
        dest.writeInt(this.algorithm);
        dest.writeInt(this.sportLevel);
        dest.writeInt(this.ctrlWr);
        // The packed mask and the two booleans it comes from are both written, so the receiver
        // gets both forms.
        dest.writeInt(this.flags);
        dest.writeByte(this.measureBodyFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showIndicator ? (byte) 1 : (byte) 0);
    }

    protected UserInfo(Parcel in) {
        this.userIndex = in.readInt();
        this.key = in.readInt();
        this.gender = in.readInt();
        this.height = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.age = in.readInt();
        this.algorithm = in.readInt();
        this.sportLevel = in.readInt();
        this.ctrlWr = in.readInt();
        this.flags = in.readInt();
        // Booleans travel as one byte each, and any nonzero byte reads back as true.
        this.measureBodyFat = in.readByte() != 0;
        this.showIndicator = in.readByte() != 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
