/*
 * Holds one weighing: its body-composition results, the measuring user's profile at that moment,
 * and per-segment impedance, fat and muscle fields. fillWithScaleData is the path in from a scale.
 * It copies the user's id, gender, birthday, height and age, then the scale result's time, weight,
 * composition values and four whole-body resistances. isWeightOnly reads two of those resistances
 * back to tell a plain weighing from a full analysis, and isMale reads the copied gender. Fields
 * the fill never assigns keep whatever they held before the call.
 */
package com.torravel.foreign.measure.model;

import java.util.Date;

/**
 * 一次测量(体重及各项身体成分), 存于表 MEASURED_DATA_MODEL; serverId 为空表示未上传
 */
public class MeasuredDataModel {

    /**
     * Local row key, boxed so it can be null. It is kept apart from serverId, whose null value
     * marks a measurement that is not yet uploaded.
     */
    private Long id;
    private Long serverId;
    private long dataId;
    private long userId;
    private int online_type;
    private String mac;
    /**
     * fillWithScaleData does not take the scale name or internal model from the scale result, so
     * these two keep any earlier value.
     */
    private String scaleName;
    private String internalModel;
    private int dataType;
    private int measureMode;
    private int method;
    private Date measureTime;
    /**
     * fillWithScaleData sets this from measureTime.getTime(), so it holds milliseconds, unlike the
     * seconds timestamp of growth records; a missing measureTime gives 0. ShareDataActivity picks
     * a measurement by matching this exact value.
     */
    private long timestamp;
    private float weight;
    private float bmi;
    private float bodyfat;
    private float subfat;
    private float visfat;
    private float water;
    private float bmr;
    private float bodyAge;
    private float bone;
    private float muscle;
    private float protein;
    private float lbm;
    private float muscleMass;
    private float score;
    private String scoreInfo;
    private int heartRate;
    private float heartIndex;
    private float cardiacOutput;
    private float cardiacIndex;
    /**
     * resistance50 and resistance500 are the pair isWeightOnly checks: both 0 marks a weighing
     * without impedance.
     */
    private int resistance50;
    private int resistance500;
    /**
     * The true resistances are copied beside the plain ones in fillWithScaleData, but isWeightOnly
     * looks only at the plain pair.
     */
    private int trueResistance50;
    private int trueResistance500;
    /**
     * Resistances come in a 20 set and a 100 set, each split over left arm, right arm, left leg,
     * right leg and trunk. Body fat and sinew use the same five parts, and fillWithScaleData
     * writes none of these fields.
     */
    private int resistance20LeftArm;
    private int resistance20RightArm;
    private int resistance20LeftLeg;
    private int resistance20RightLeg;
    private int resistance20Trunk;
    private int resistance100LeftArm;
    private int resistance100RightArm;
    private int resistance100LeftLeg;
    private int resistance100RightLeg;
    private int resistance100Trunk;
    private float bodyfatLeftArm;
    private float bodyfatRightArm;
    private float bodyfatLeftLeg;
    private float bodyfatRightLeg;
    private float bodyfatTrunk;
    private float sinewLeftArm;
    private float sinewRightArm;
    private float sinewLeftLeg;
    private float sinewRightLeg;
    private float sinewTrunk;
    /**
     * fillWithScaleData copies the user's height here; stature is a separate field that the fill
     * leaves untouched.
     */
    private float height;
    private float stature;
    private int gender;
    private int age;
    private Date birthday;
    private float bodyTemperature;
    private float visceralIndex;
    private int primaryIntensity;
    private int fallbackIntensity;
    /**
     * Copied from the scale result's isHasMeasured; this class never derives it from the stored
     * values.
     */
    private boolean hasMeasured;
    /** 1: its body fat is passed on to health platforms with the weight (not stored). */
    private int fatUploadFlag;

    /**
     * Every field starts at its Java default: null for objects, 0 or 0f for numbers, and false for
     * hasMeasured.
     */
    public MeasuredDataModel() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getServerId() { return serverId; }
    public void setServerId(Long serverId) { this.serverId = serverId; }
    public long getDataId() { return dataId; }
    public void setDataId(long dataId) { this.dataId = dataId; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public int getOnline_type() { return online_type; }
    public void setOnline_type(int online_type) { this.online_type = online_type; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getScaleName() { return scaleName; }
    public void setScaleName(String scaleName) { this.scaleName = scaleName; }
    public String getInternalModel() { return internalModel; }
    public void setInternalModel(String internalModel) { this.internalModel = internalModel; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public int getMeasureMode() { return measureMode; }
    public void setMeasureMode(int measureMode) { this.measureMode = measureMode; }
    public int getMethod() { return method; }
    public void setMethod(int method) { this.method = method; }
    public Date getMeasureTime() { return measureTime; }
    public void setMeasureTime(Date measureTime) { this.measureTime = measureTime; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public float getBmi() { return bmi; }
    public void setBmi(float bmi) { this.bmi = bmi; }
    public float getBodyfat() { return bodyfat; }
    public void setBodyfat(float bodyfat) { this.bodyfat = bodyfat; }
    public float getSubfat() { return subfat; }
    public void setSubfat(float subfat) { this.subfat = subfat; }
    public float getVisfat() { return visfat; }
    public void setVisfat(float visfat) { this.visfat = visfat; }
    public float getWater() { return water; }
    public void setWater(float water) { this.water = water; }
    public float getBmr() { return bmr; }
    public void setBmr(float bmr) { this.bmr = bmr; }
    public float getBodyAge() { return bodyAge; }
    public void setBodyAge(float bodyAge) { this.bodyAge = bodyAge; }
    public float getBone() { return bone; }
    public void setBone(float bone) { this.bone = bone; }
    public float getMuscle() { return muscle; }
    public void setMuscle(float muscle) { this.muscle = muscle; }
    public float getProtein() { return protein; }
    public void setProtein(float protein) { this.protein = protein; }
    public float getLbm() { return lbm; }
    public void setLbm(float lbm) { this.lbm = lbm; }
    public float getMuscleMass() { return muscleMass; }
    public void setMuscleMass(float muscleMass) { this.muscleMass = muscleMass; }
    public float getScore() { return score; }
    public void setScore(float score) { this.score = score; }
    public String getScoreInfo() { return scoreInfo; }
    public void setScoreInfo(String scoreInfo) { this.scoreInfo = scoreInfo; }
    public int getHeartRate() { return heartRate; }
    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    public float getHeartIndex() { return heartIndex; }
    public void setHeartIndex(float heartIndex) { this.heartIndex = heartIndex; }
    public float getCardiacOutput() { return cardiacOutput; }
    public void setCardiacOutput(float cardiacOutput) { this.cardiacOutput = cardiacOutput; }
    public float getCardiacIndex() { return cardiacIndex; }
    public void setCardiacIndex(float cardiacIndex) { this.cardiacIndex = cardiacIndex; }
    public int getResistance50() { return resistance50; }
    public void setResistance50(int resistance50) { this.resistance50 = resistance50; }
    public int getResistance500() { return resistance500; }
    public void setResistance500(int resistance500) { this.resistance500 = resistance500; }
    public int getTrueResistance50() { return trueResistance50; }
    public void setTrueResistance50(int trueResistance50) { this.trueResistance50 = trueResistance50; }
    public int getTrueResistance500() { return trueResistance500; }
    public void setTrueResistance500(int trueResistance500) { this.trueResistance500 = trueResistance500; }
    public int getResistance20LeftArm() { return resistance20LeftArm; }
    public void setResistance20LeftArm(int resistance20LeftArm) { this.resistance20LeftArm = resistance20LeftArm; }
    public int getResistance20RightArm() { return resistance20RightArm; }
    public void setResistance20RightArm(int resistance20RightArm) { this.resistance20RightArm = resistance20RightArm; }
    public int getResistance20LeftLeg() { return resistance20LeftLeg; }
    public void setResistance20LeftLeg(int resistance20LeftLeg) { this.resistance20LeftLeg = resistance20LeftLeg; }
    public int getResistance20RightLeg() { return resistance20RightLeg; }
    public void setResistance20RightLeg(int resistance20RightLeg) { this.resistance20RightLeg = resistance20RightLeg; }
    public int getResistance20Trunk() { return resistance20Trunk; }
    public void setResistance20Trunk(int resistance20Trunk) { this.resistance20Trunk = resistance20Trunk; }
    public int getResistance100LeftArm() { return resistance100LeftArm; }
    public void setResistance100LeftArm(int resistance100LeftArm) { this.resistance100LeftArm = resistance100LeftArm; }
    public int getResistance100RightArm() { return resistance100RightArm; }
    public void setResistance100RightArm(int resistance100RightArm) { this.resistance100RightArm = resistance100RightArm; }
    public int getResistance100LeftLeg() { return resistance100LeftLeg; }
    public void setResistance100LeftLeg(int resistance100LeftLeg) { this.resistance100LeftLeg = resistance100LeftLeg; }
    public int getResistance100RightLeg() { return resistance100RightLeg; }
    public void setResistance100RightLeg(int resistance100RightLeg) { this.resistance100RightLeg = resistance100RightLeg; }
    public int getResistance100Trunk() { return resistance100Trunk; }
    public void setResistance100Trunk(int resistance100Trunk) { this.resistance100Trunk = resistance100Trunk; }
    public float getBodyfatLeftArm() { return bodyfatLeftArm; }
    public void setBodyfatLeftArm(float bodyfatLeftArm) { this.bodyfatLeftArm = bodyfatLeftArm; }
    public float getBodyfatRightArm() { return bodyfatRightArm; }
    public void setBodyfatRightArm(float bodyfatRightArm) { this.bodyfatRightArm = bodyfatRightArm; }
    public float getBodyfatLeftLeg() { return bodyfatLeftLeg; }
    public void setBodyfatLeftLeg(float bodyfatLeftLeg) { this.bodyfatLeftLeg = bodyfatLeftLeg; }
    public float getBodyfatRightLeg() { return bodyfatRightLeg; }
    public void setBodyfatRightLeg(float bodyfatRightLeg) { this.bodyfatRightLeg = bodyfatRightLeg; }
    public float getBodyfatTrunk() { return bodyfatTrunk; }
    public void setBodyfatTrunk(float bodyfatTrunk) { this.bodyfatTrunk = bodyfatTrunk; }
    public float getSinewLeftArm() { return sinewLeftArm; }
    public void setSinewLeftArm(float sinewLeftArm) { this.sinewLeftArm = sinewLeftArm; }
    public float getSinewRightArm() { return sinewRightArm; }
    public void setSinewRightArm(float sinewRightArm) { this.sinewRightArm = sinewRightArm; }
    public float getSinewLeftLeg() { return sinewLeftLeg; }
    public void setSinewLeftLeg(float sinewLeftLeg) { this.sinewLeftLeg = sinewLeftLeg; }
    public float getSinewRightLeg() { return sinewRightLeg; }
    public void setSinewRightLeg(float sinewRightLeg) { this.sinewRightLeg = sinewRightLeg; }
    public float getSinewTrunk() { return sinewTrunk; }
    public void setSinewTrunk(float sinewTrunk) { this.sinewTrunk = sinewTrunk; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public float getStature() { return stature; }
    public void setStature(float stature) { this.stature = stature; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public Date getBirthday() { return birthday; }
    public void setBirthday(Date birthday) { this.birthday = birthday; }
    public float getBodyTemperature() { return bodyTemperature; }
    public void setBodyTemperature(float bodyTemperature) { this.bodyTemperature = bodyTemperature; }
    public float getVisceralIndex() { return visceralIndex; }
    public void setVisceralIndex(float visceralIndex) { this.visceralIndex = visceralIndex; }
    public int getPrimaryIntensity() { return primaryIntensity; }
    public void setPrimaryIntensity(int primaryIntensity) { this.primaryIntensity = primaryIntensity; }
    public int getFallbackIntensity() { return fallbackIntensity; }
    public void setFallbackIntensity(int fallbackIntensity) { this.fallbackIntensity = fallbackIntensity; }
    public boolean isHasMeasured() { return hasMeasured; }
    public void setHasMeasured(boolean hasMeasured) { this.hasMeasured = hasMeasured; }
    public int getFatUploadFlag() { return fatUploadFlag; }
    public void setFatUploadFlag(int fatUploadFlag) { this.fatUploadFlag = fatUploadFlag; }

    public boolean isMale() {
        // Only the code 1 counts as male: gender 1 gives true, while 0, 2 or any other code gives
        // false.
        return gender == 1;
    }

    /** 只有体重: 秤没有测到阻抗 */
    public boolean isWeightOnly() {
        // Both resistances must be zero. For example, 0 and 0 gives true, but 0 and 480 gives
        // false, so a single non-zero impedance counts as a full analysis. A freshly constructed
        // object therefore reads as weight only.
        return resistance50 == 0 && resistance500 == 0;
    }

    /** 用秤算出的数据和测量的用户填充本条记录 */
    public void fillWithScaleData(com.dravanex.scale.model.BleScaleData data, com.torravel.foreign.user.model.UserModel user) {
        // The user's profile is copied first, and the scale result supplies everything from mac
        // onward. A null user or a null data object throws NullPointerException on its first read.
        userId = user.userId;
        gender = user.gender;
        birthday = user.birthday;
        height = user.height;
        // Age is taken from the user's conversion to a scale user, not computed here from the
        // stored birthday.
        age = user.toBleUser().getAge();
        // From here on, every value comes from the scale result. Fields this method never assigns,
        // such as id, serverId, dataType, measureMode, stature and fatUploadFlag, keep what they
        // held before the call.
        mac = data.getMac();
        method = data.getMethod();
        measureTime = data.getMeasureTime();
        // A null measureTime gives 0 instead of throwing. A present time is stored as epoch
        // milliseconds: for example, a Date 1.5 s after the epoch gives 1500.
        timestamp = measureTime == null ? 0 : measureTime.getTime();
        hasMeasured = data.isHasMeasured();
        // The explicit casts narrow each getter's result to float wherever the getter returns a
        // wider type. visfat, bmr and bodyAge are assigned without a cast, so their getters
        // already return a type that widens to float.
        weight = (float) data.getWeight();
        bmi = (float) data.getBmi();
        bodyfat = (float) data.getBodyfat();
        subfat = (float) data.getSubfat();
        visfat = data.getVisfat();
        water = (float) data.getWater();
        bmr = data.getBmr();
        bodyAge = data.getBodyAge();
        bone = (float) data.getBone();
        muscle = (float) data.getMuscle();
        muscleMass = (float) data.getMuscleMass();
        protein = (float) data.getProtein();
        lbm = (float) data.getLbm();
        score = (float) data.getScore();
        heartRate = data.getHeartRate();
        heartIndex = (float) data.getHeartIndex();
        // Resistances are copied last, and they are what isWeightOnly reads afterwards. A scale
        // result with resistance50 and resistance500 both at 0 makes this record weight only.
        resistance50 = data.getResistance50();
        resistance500 = data.getResistance500();
        trueResistance50 = data.getTrueResistance50();
        trueResistance500 = data.getTrueResistance500();
    }
}
