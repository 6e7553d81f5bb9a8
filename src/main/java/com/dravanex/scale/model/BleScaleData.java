/*
 * Carries one scale measurement, from raw weight, impedances and heart rate to the
 * body-composition figures derived from them, and passes between components as a Parcelable. of()
 * builds a reading from a scale. Then init, initHeightScale or calcSpecialtyBodyData picks the
 * height to use, and calcBodyData fills bmi, lbm, bodyfat, water, muscleMass, muscle, bmr and
 * bodyShape from weight and resistance50. Within this class the other derived fields, such as
 * visfat, bone, protein and score, change only through their setters or the Parcel. clone gives an
 * independent copy, and writeToParcel and the Parcel constructor must keep one field order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * 一次测量的数据：体重、阻抗（双频及八电极）、心率，以及据此算出的身体成分指标。
 * 身体成分按公开的生物电阻抗公式估算：去脂体重 Sun 2003，骨骼肌 Janssen 2000，基础代谢 Katch-McArdle。
 */
public class BleScaleData implements Parcelable, Cloneable {

    private int method;
    /**
     * The impedance calcBodyData works from. A value of 0 or less skips every figure except bmi.
     */
    private int resistance50;
    private int resistance500;
    /**
     * of() starts these equal to resistance50 and resistance500. Later calls to setResistance50 or
     * setResistance500 do not change them.
     */
    private int trueResistance50;
    private int trueResistance500;
    private int heartRate;
    private int bmr;
    private int visfat;
    private int bodyAge;
    private int bodyShape;
    private int heightMode;
    private int resistanceState;
    private double weight;
    private double leftWeight;
    private double bmi;
    private double bodyfat;
    private double muscle;
    private double muscleMass;
    private double lbm;
    private double water;
    private double bone;
    private double subfat;
    private double protein;
    private double score;
    private double heartIndex;
    /**
     * calcBodyData divides this by 100 to get metres. calcSpecialtyBodyData prefers it to the
     * user's height whenever it is above zero.
     */
    private double height;
    private double resistanceLF20;
    private double resistanceLF100;
    private double resistanceRF20;
    private double resistanceRF100;
    private double resistanceLH20;
    private double resistanceLH100;
    private double resistanceRH20;
    private double resistanceRH100;
    private double resistanceT20;
    private double resistanceT100;
    private boolean hasMeasured;
    private boolean pregnantWoman;
    private String mac;
    private String originResistances;
    private Date measureTime;

    public BleScaleData() {
    }

    /** 秤的一次测量：电阻同时记为真实电阻，mac 与算法取自该秤 */
    public static BleScaleData of(BleScale scale, double weight, Date measureTime, int resistance50,
                                  int resistance500, boolean hasMeasured) {
        // scale must not be null, since its mac and algorithm are read directly.
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(hasMeasured);
        data.setWeight(weight);
        data.setMeasureTime(measureTime);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setTrueResistance50(resistance50);
        data.setTrueResistance500(resistance500);
        data.setMac(scale.getMac());
        data.setMethod(scale.getAlgorithm());
        return data;
    }

    /** 按用户资料计算各项指标 */
    public void init(int method, BleUser user) {
        this.method = method;
        // user must not be null, because both its height and the later gender and age reads go
        // through it.
        calcBodyData(user, user.getHeight());
    }

    /** 身高秤：用秤测得的身高计算 */
    public void initHeightScale(int method, BleUser user, double height) {
        this.method = method;
        // Storing height first means a later calcSpecialtyBodyData reuses it instead of the user's
        // height.
        this.height = height;
        calcBodyData(user, height);
    }

    /** 八电极：双脚阻抗已合成为 resistance50，按用户资料计算 */
    public void calcSpecialtyBodyData(BleUser user) {
        // Example: with height 0 the user's height is used, and with height 168 that value is used
        // as it is.
        calcBodyData(user, height > 0 ? height : user.getHeight());
    }

    private void calcBodyData(BleUser user, double heightCm) {
        // Without a height or weight, all figures stay as they were. Earlier results are not
        // cleared.
        if (heightCm <= 0 || weight <= 0) {
            return;
        }
        // Example: 70 kg at 175 cm gives 70 / 1.75² = 22.857, which rounds to 22.9.
        bmi = round(weight / Math.pow(heightCm / 100, 2), 1);
        // Without impedance, only bmi is refreshed.
        if (resistance50 <= 0) {
            return;
        }
        boolean male = user.getGender() == 1;
        // Example: gender 1 (the male branch), 175 cm, 70 kg and resistance50 500 give index 30625
        // / 500 = 61.25 and ffm = -10.68 + 39.8125 + 18.2 + 10 = 57.3325 kg.
        double index = heightCm * heightCm / resistance50;
        double ffm = male ? -10.68 + 0.65 * index + 0.26 * weight + 0.02 * resistance50
                : -9.53 + 0.69 * index + 0.17 * weight + 0.02 * resistance50;
        // Clamps fat-free mass to between 25 % and 95 % of weight, which keeps bodyfat between 5 %
        // and 75 %. The example's 57.3325 kg at 70 kg lies inside, so it is kept.
        ffm = Math.max(Math.min(ffm, weight * 0.95), weight * 0.25);
        lbm = round(ffm, 1);
        // The example gives lbm 57.3, bodyfat (70 - 57.3325) / 70 = 18.1 % and water 0.73 ×
        // 57.3325 / 70 = 59.8 %, all computed from the unrounded ffm.
        bodyfat = round((weight - ffm) / weight * 100, 1);
        water = round(0.73 * ffm / weight * 100, 1);
        // Uses age but not weight. With age 30 the example gives 24.56125 + 3.825 - 2.13 + 5.102 =
        // 31.358, stored as 31.4 kg. muscle then divides this rounded value: 31.4 / 70 = 44.9 %.
        muscleMass = round(0.401 * index + (male ? 3.825 : 0) - 0.071 * user.getAge() + 5.102, 1);
        muscle = round(muscleMass / weight * 100, 1);
        // Example: 370 + 21.6 × 57.3325 = 1608.38, stored as 1608.
        bmr = (int) Math.round(370 + 21.6 * ffm);
        // In the example, bodyfat 18.1 and bmi 22.9 give shape 4.
        bodyShape = calcBodyShape(bodyfat, bmi, user.getGender());
    }

    /**
     * 心脏指数（L/min/m²）：心输出量按静息每搏 70 ml 估算，除以体表面积（Du Bois）
     */
    public double calcHeartIndex(double height, int age, int gender, double weight, int heartRate) {
        // A missing height, weight or heart rate returns 0 instead of dividing by a meaningless
        // area.
        if (height <= 0 || weight <= 0 || heartRate <= 0) {
            return 0;
        }
        // Example: 70 kg and 175 cm give an area of about 1.848, and heart rate 70 then gives 70 ×
        // 0.07 / 1.848 = 2.65, rounded to 2.7. The result is only returned and is not written into
        // heartIndex.
        double bsa = 0.007184 * Math.pow(weight, 0.425) * Math.pow(height, 0.725);
        return round(heartRate * 0.07 / bsa, 1);
    }

    /**
     * 体型 1~9：按 BMI（偏低/标准/偏高）与体脂率（偏低/标准/偏高）的组合。
     * 1 隐形肥胖 2 缺乏运动 3 偏瘦 4 标准 5 偏瘦肌肉 6 肥胖 7 偏胖 8 标准肌肉 9 非常肌肉
     */
    public int calcBodyShape(double fat, double bmi, int sex) {
        // Gender 1 uses the fat bands 10 % and 20 %, and any other value uses 20 % and 30 %.
        double fatLow = sex == 1 ? 10 : 20;
        double fatHigh = sex == 1 ? 20 : 30;
        // Each bound belongs to the band above it. Fat of exactly 20 for gender 1 is level 2, bmi
        // 18.5 is level 1, and bmi 25 is level 2.
        int fatLevel = fat < fatLow ? 0 : fat < fatHigh ? 1 : 2;
        int bmiLevel = bmi < 18.5 ? 0 : bmi < 25 ? 1 : 2;
        // Rows are bmi levels and columns are fat levels. For example, bmi 26 with fat 35 for
        // gender 2 gives row 2, column 2, which is 6.
        int[][] shapes = {{5, 3, 2}, {8, 4, 1}, {9, 7, 6}};
        return shapes[bmiLevel][fatLevel];
    }

    /** 是否有八电极阻抗 */
    public boolean isEightData() {
        // Only the four limb values ending in 20 are checked, so the trunk values and those ending
        // in 100 may still be zero.
        return resistanceLF20 > 0 && resistanceRF20 > 0 && resistanceLH20 > 0 && resistanceRH20 > 0;
    }

    private static double round(double value, int scale) {
        // BigDecimal.valueOf goes through the double's decimal string, so 0.15 rounds to 0.2 as
        // written, where its exact binary value, just under 0.15, would give 0.1. Halves round
        // away from zero, so -0.15 gives -0.2.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public BleScaleData clone() {
        try {
            // super.clone copies every field. Primitives and immutable Strings need nothing more,
            // but the Date is mutable and gets its own copy, so setTime on one object cannot
            // change the other.
            BleScaleData copy = (BleScaleData) super.clone();
            copy.measureTime = measureTime == null ? null : new Date(measureTime.getTime());
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getResistance50() {
        return resistance50;
    }

    public void setResistance50(int resistance50) {
        this.resistance50 = resistance50;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public int getTrueResistance50() {
        return trueResistance50;
    }

    public void setTrueResistance50(int trueResistance50) {
        this.trueResistance50 = trueResistance50;
    }

    public int getTrueResistance500() {
        return trueResistance500;
    }

    public void setTrueResistance500(int trueResistance500) {
        this.trueResistance500 = trueResistance500;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public int getVisfat() {
        return visfat;
    }

    public void setVisfat(int visfat) {
        this.visfat = visfat;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public int getBodyShape() {
        return bodyShape;
    }

    public void setBodyShape(int bodyShape) {
        this.bodyShape = bodyShape;
    }

    public int getHeightMode() {
        return heightMode;
    }

    public void setHeightMode(int heightMode) {
        this.heightMode = heightMode;
    }

    public int getResistanceState() {
        return resistanceState;
    }

    public void setResistanceState(int resistanceState) {
        this.resistanceState = resistanceState;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(double leftWeight) {
        this.leftWeight = leftWeight;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(double bodyfat) {
        this.bodyfat = bodyfat;
    }

    public double getMuscle() {
        return muscle;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public void setMuscleMass(double muscleMass) {
        this.muscleMass = muscleMass;
    }

    public double getLbm() {
        return lbm;
    }

    public void setLbm(double lbm) {
        this.lbm = lbm;
    }

    public double getWater() {
        return water;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public double getBone() {
        return bone;
    }

    public void setBone(double bone) {
        this.bone = bone;
    }

    public double getSubfat() {
        return subfat;
    }

    public void setSubfat(double subfat) {
        this.subfat = subfat;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(double heartIndex) {
        this.heartIndex = heartIndex;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getResistanceLF20() {
        return resistanceLF20;
    }

    public void setResistanceLF20(double resistanceLF20) {
        this.resistanceLF20 = resistanceLF20;
    }

    public double getResistanceLF100() {
        return resistanceLF100;
    }

    public void setResistanceLF100(double resistanceLF100) {
        this.resistanceLF100 = resistanceLF100;
    }

    public double getResistanceRF20() {
        return resistanceRF20;
    }

    public void setResistanceRF20(double resistanceRF20) {
        this.resistanceRF20 = resistanceRF20;
    }

    public double getResistanceRF100() {
        return resistanceRF100;
    }

    public void setResistanceRF100(double resistanceRF100) {
        this.resistanceRF100 = resistanceRF100;
    }

    public double getResistanceLH20() {
        return resistanceLH20;
    }

    public void setResistanceLH20(double resistanceLH20) {
        this.resistanceLH20 = resistanceLH20;
    }

    public double getResistanceLH100() {
        return resistanceLH100;
    }

    public void setResistanceLH100(double resistanceLH100) {
        this.resistanceLH100 = resistanceLH100;
    }

    public double getResistanceRH20() {
        return resistanceRH20;
    }

    public void setResistanceRH20(double resistanceRH20) {
        this.resistanceRH20 = resistanceRH20;
    }

    public double getResistanceRH100() {
        return resistanceRH100;
    }

    public void setResistanceRH100(double resistanceRH100) {
        this.resistanceRH100 = resistanceRH100;
    }

    public double getResistanceT20() {
        return resistanceT20;
    }

    public void setResistanceT20(double resistanceT20) {
        this.resistanceT20 = resistanceT20;
    }

    public double getResistanceT100() {
        return resistanceT100;
    }

    public void setResistanceT100(double resistanceT100) {
        this.resistanceT100 = resistanceT100;
    }

    public boolean isHasMeasured() {
        return hasMeasured;
    }

    public void setHasMeasured(boolean hasMeasured) {
        this.hasMeasured = hasMeasured;
    }

    public boolean isPregnantWoman() {
        return pregnantWoman;
    }

    public void setPregnantWoman(boolean pregnantWoman) {
        this.pregnantWoman = pregnantWoman;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOriginResistances() {
        return originResistances;
    }

    public void setOriginResistances(String originResistances) {
        this.originResistances = originResistances;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    @Override
    public String toString() {
        // Prints only the main fields. The derived figures other than bmi and bodyfat, and all
        // eight-electrode resistances, are left out.
        return "BleScaleData{weight=" + weight + ", resistance50=" + resistance50 + ", resistance500=" + resistance500
                + ", bmi=" + bmi + ", bodyfat=" + bodyfat + ", method=" + method + ", heartRate=" + heartRate
                + ", mac='" + mac + "', measureTime=" + measureTime + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order. Adding, removing or reordering a
        // field here without the same change there shifts every later value.
        dest.writeInt(method);
        dest.writeInt(resistance50);
        dest.writeInt(resistance500);
        dest.writeInt(trueResistance50);
        dest.writeInt(trueResistance500);
        dest.writeInt(heartRate);
        dest.writeInt(bmr);
        dest.writeInt(visfat);
        dest.writeInt(bodyAge);
        dest.writeInt(bodyShape);
        dest.writeInt(heightMode);
        dest.writeInt(resistanceState);
        dest.writeDouble(weight);
        dest.writeDouble(leftWeight);
        dest.writeDouble(bmi);
        dest.writeDouble(bodyfat);
        dest.writeDouble(muscle);
        dest.writeDouble(muscleMass);
        dest.writeDouble(lbm);
        dest.writeDouble(water);
        dest.writeDouble(bone);
        dest.writeDouble(subfat);
        dest.writeDouble(protein);
        dest.writeDouble(score);
        dest.writeDouble(heartIndex);
        dest.writeDouble(height);
        dest.writeDouble(resistanceLF20);
        dest.writeDouble(resistanceLF100);
        dest.writeDouble(resistanceRF20);
        dest.writeDouble(resistanceRF100);
        dest.writeDouble(resistanceLH20);
        dest.writeDouble(resistanceLH100);
        dest.writeDouble(resistanceRH20);
        dest.writeDouble(resistanceRH100);
        dest.writeDouble(resistanceT20);
        dest.writeDouble(resistanceT100);
        // Each boolean is written as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(hasMeasured ? (byte) 1 : (byte) 0);
        dest.writeByte(pregnantWoman ? (byte) 1 : (byte) 0);
        dest.writeString(mac);
        dest.writeString(originResistances);
        // A null time is written as -1 and turned back into null when read.
        dest.writeLong(measureTime == null ? -1 : measureTime.getTime());
    }

    protected BleScaleData(Parcel in) {
        method = in.readInt();
        resistance50 = in.readInt();
        resistance500 = in.readInt();
        trueResistance50 = in.readInt();
        trueResistance500 = in.readInt();
        heartRate = in.readInt();
        bmr = in.readInt();
        visfat = in.readInt();
        bodyAge = in.readInt();
        bodyShape = in.readInt();
        heightMode = in.readInt();
        resistanceState = in.readInt();
        weight = in.readDouble();
        leftWeight = in.readDouble();
        bmi = in.readDouble();
        bodyfat = in.readDouble();
        muscle = in.readDouble();
        muscleMass = in.readDouble();
        lbm = in.readDouble();
        water = in.readDouble();
        bone = in.readDouble();
        subfat = in.readDouble();
        protein = in.readDouble();
        score = in.readDouble();
        heartIndex = in.readDouble();
        height = in.readDouble();
        resistanceLF20 = in.readDouble();
        resistanceLF100 = in.readDouble();
        resistanceRF20 = in.readDouble();
        resistanceRF100 = in.readDouble();
        resistanceLH20 = in.readDouble();
        resistanceLH100 = in.readDouble();
        resistanceRH20 = in.readDouble();
        resistanceRH100 = in.readDouble();
        resistanceT20 = in.readDouble();
        resistanceT100 = in.readDouble();
        hasMeasured = in.readByte() != 0;
        pregnantWoman = in.readByte() != 0;
        mac = in.readString();
        originResistances = in.readString();
        long time = in.readLong();
        measureTime = time == -1 ? null : new Date(time);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<BleScaleData> CREATOR = new Creator<BleScaleData>() {
        @Override
        public BleScaleData createFromParcel(Parcel source) {
            return new BleScaleData(source);
        }

        @Override
        public BleScaleData[] newArray(int size) {
            return new BleScaleData[size];
        }
    };
}
