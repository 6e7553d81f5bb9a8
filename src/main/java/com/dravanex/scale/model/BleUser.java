/*
 * Carries one user's profile (height, birthday, gender, body figures) plus the scale-side index,
 * key and id. It moves between Android components through Parcel, or is copied with clone. Age is
 * not stored: getAge derives it from birthday on each call and clamps it to 3–80, while
 * getBirthdayByAge builds a birthday back from an age. writeToParcel and the Parcel constructor
 * must keep the same field order, with a null birthday encoded as -1. clone uses Object.clone, so
 * a copy shares the same Date and IndicateConfig objects.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import sdk.ble.common.utils.LogUtils;

public class BleUser implements Parcelable, Cloneable {

    private int height;
    private Date birthday;
    private int gender;
    private String userId;
    private String scaleUserId;//秤端用户的唯一id
    private double fat;
    private double bmi;
    private double clothesWeight;//衣物质量
    /**
     * Starts true for a new instance; an instance rebuilt from a Parcel takes the written value
     * instead.
     */
    private boolean needSyncUserInfo = true;
    private boolean visitorMode = false;//是否为游客用户
    /**
     * -1 is the value until a setter or the Parcel constructor assigns one; userKey below starts
     * at -1 the same way.
     */
    private int userIndex = -1;//秤端用户的索引
    private int userKey = -1; // 秤端用户的key
    private int algorithm;// 算法
    private int sportLevel;// 运动水平
    private int athleteType;// 是否为运动员模式
    private IndicateConfig indicateConfig;//呈现配置
    private int fatGrade;
    private boolean measureBodyFat;
    private boolean showIndicator;

    /**
     * Counts whole years from date to now in the default time zone. It starts at the year
     * difference minus one and adds one once this year's month and day of birth have been reached.
     * Example: born on day 15 of month 6, thirty years before the current year; on month 6 day 14
     * the result is 29, and from day 15 on it is 30. A null date gives 0, and a date later than
     * today gives a negative value.
     */
    private int calculateAge(Date date) {
        if (date == null) {
            return 0;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(date);
        int bornYear = calendar.get(Calendar.YEAR);
        int bornMonth = calendar.get(Calendar.MONTH) + 1;
        int bornDay = calendar.get(Calendar.DAY_OF_MONTH);
        int age = (currentYear - bornYear - 1);
        if ((currentMonth > bornMonth)) {
            age++;
        } else if ((currentMonth == bornMonth)) {
            if (currentDay >= bornDay) {
                age++;
            }
        }
        LogUtils.logDebug("BleUser", "计算的年龄为:" + age + ";当前时间为:" + System.currentTimeMillis() + ";生日为:" + date.getTime());
        return age;
    }

    public boolean isVisitorMode() {
        return visitorMode;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public int getUserKey() {
        return userKey;
    }

    public boolean isNeedSyncUserInfo() {
        return needSyncUserInfo;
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

    public void setAthleteType(int athleteType) {
        this.athleteType = athleteType;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setClothesWeight(double clothesWeight) {
        this.clothesWeight = clothesWeight;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public void setMeasureBodyFat(boolean measureBodyFat) {
        this.measureBodyFat = measureBodyFat;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setFatGrade(int fatGrade) {
        this.fatGrade = fatGrade;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIndicateConfig(IndicateConfig indicateConfig) {
        this.indicateConfig = indicateConfig;
    }

    public void setNeedSyncUserInfo(boolean needSyncUserInfo) {
        this.needSyncUserInfo = needSyncUserInfo;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public void setUserKey(int userKey) {
        this.userKey = userKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setVisitorMode(boolean visitorMode) {
        this.visitorMode = visitorMode;
    }

    public void setSportLevel(int sportLevel) {
        this.sportLevel = sportLevel;
    }

    public int getAge() {
        // No birthday yields 0 and skips the clamp below, so 0 stays distinguishable from the
        // lowest clamped age of 3.
        if (null == birthday) {
            return 0;
        }
        int age = calculateAge(birthday);
        // Clamps to 3..80: a computed 1 becomes 3, 95 becomes 80, and 40 is returned as is.
        return age < 3 ? 3 : age > 80 ? 80 : age;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public IndicateConfig getIndicateConfig() {
        return indicateConfig;
    }

    public String getScaleUserId() {
        return scaleUserId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Object.clone copies every field shallowly, so the birthday Date and the IndicateConfig are
     * shared with the copy and changes to them show in both. Because the class implements
     * Cloneable, Object.clone does not throw here; the catch branch would leave the result null.
     */
    @Override
    public BleUser clone() {
        BleUser user = null;
        try {
            user = (BleUser) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return user;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public Date getBirthday() {
        return birthday;
    }

    public double getBmi() {
        return bmi;
    }

    public double getClothesWeight() {
        return clothesWeight;
    }

    /**
     * Builds a Date whose year is the current year minus age; Date.getYear counts from 1900, hence
     * the +1900. With a birthday, its month and day replace today's (Date.getMonth is zero-based
     * like Calendar.MONTH); without one, today's month, day and time of day are kept. Example: age
     * 30 with a birthday on month 3 day 10 gives month 3 day 10 of the year thirty years back. The
     * Calendar is lenient, so a day the target month lacks rolls into the next month.
     */
    public Date getBirthdayByAge(int age) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, date.getYear() + 1900 - age);
        if (null != birthday) {
            calendar.set(Calendar.MONTH, birthday.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, birthday.getDate());
        }
        return calendar.getTime();
    }

    public double getFat() {
        return fat;
    }

    public int getFatGrade() {
        return fatGrade;
    }

    public int getSportLevel() { return sportLevel; }

    @Override
    public String toString() {
        return "BleUser{" +
                "height=" + height +
                ", birthday=" + birthday +
                ", gender=" + gender +
                ", userId='" + userId + '\'' +
                ", scaleUserId='" + scaleUserId + '\'' +
                ", fat=" + fat +
                ", bmi=" + bmi +
                ", clothesWeight=" + clothesWeight +
                ", needSyncUserInfo=" + needSyncUserInfo +
                ", visitorMode=" + visitorMode +
                ", userIndex=" + userIndex +
                ", userKey=" + userKey +
                ", algorithm=" + algorithm +
                ", sportLevel=" + sportLevel +
                ", athleteType=" + athleteType +
                ", indicateConfig=" + indicateConfig +
                ", fatGrade=" + fatGrade +
                ", isMeasureBodyFat=" + measureBodyFat +
                ", isShowIndicator=" + showIndicator +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Moving, adding or removing a write here without the same change there misreads every
        // later field.
        dest.writeInt(this.height);
        // A null birthday is written as -1 and read back as null.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeInt(this.gender);
        dest.writeString(this.userId);
        dest.writeString(this.scaleUserId);
        dest.writeDouble(this.fat);
        dest.writeDouble(this.bmi);
        dest.writeDouble(this.clothesWeight);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.needSyncUserInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visitorMode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userIndex);
        dest.writeInt(this.userKey);
        dest.writeInt(this.algorithm);
        dest.writeInt(this.sportLevel);
        dest.writeInt(this.athleteType);
        dest.writeInt(this.fatGrade);
        // The nested config is written with its own writeToParcel; a null config is read back as
        // null.
        dest.writeParcelable(this.indicateConfig, flags);
        dest.writeByte(this.measureBodyFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showIndicator ? (byte) 1 : (byte) 0);
    }

    public BleUser() {
    }

    protected BleUser(Parcel in) {
        this.height = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.gender = in.readInt();
        this.userId = in.readString();
        this.scaleUserId = in.readString();
        this.fat = in.readDouble();
        this.bmi = in.readDouble();
        this.clothesWeight = in.readDouble();
        this.needSyncUserInfo = in.readByte() != 0;
        this.visitorMode = in.readByte() != 0;
        this.userIndex = in.readInt();
        this.userKey = in.readInt();
        this.algorithm = in.readInt();
        this.sportLevel = in.readInt();
        this.athleteType = in.readInt();
        this.fatGrade = in.readInt();
        // IndicateConfig's class loader lets readParcelable find its CREATOR.
        this.indicateConfig = in.readParcelable(IndicateConfig.class.getClassLoader());
        this.measureBodyFat = in.readByte() != 0;
        this.showIndicator = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild a BleUser from a Parcel and to size arrays of it.
     */
    public static final Creator<BleUser> CREATOR = new Creator<BleUser>() {
        @Override
        public BleUser createFromParcel(Parcel source) {
            return new BleUser(source);
        }

        @Override
        public BleUser[] newArray(int size) {
            return new BleUser[size];
        }
    };
}
