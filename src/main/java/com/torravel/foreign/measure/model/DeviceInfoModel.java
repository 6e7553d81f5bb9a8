/*
 * Describes a scale model and derives which body values it reports from its measuring method.
 * Weight, BMI and standard weight are reported for every method. The thirteen body-composition
 * checks all share measuresBody, while segmental muscle needs the eight-electrode method. The int
 * getters turn those checks into 1 or 0 switches for a web page.
 */
package com.torravel.foreign.measure.model;

/**
 * 秤型号的信息: 品牌、准入, 以及它能测哪些指标(由测量方式决定)
 */
public class DeviceInfoModel {
    /** 只测体重 */
    public static final int METHOD_WEIGHT = 0;
    /** 四电极体脂 */
    public static final int METHOD_BODY_FAT = 1;
    /** 八电极(分段) */
    public static final int METHOD_EIGHT_ELECTRODES = 2;

    private String scaleName;
    private String internalModel;
    private String bandName;
    private String appId;
    /** 1 允许接入 */
    private Integer accessStatus;
    /**
     * Starts at METHOD_BODY_FAT. A model built by create, or by the no-argument constructor,
     * therefore reports every body-composition value until setMethod changes it.
     */
    private int method = METHOD_BODY_FAT;

    /** 按秤名和内部型号得到型号信息, 默认是四电极体脂秤 */
    public static DeviceInfoModel create(String scaleName, String internalModel) {
        // Only the name and internal model are set; brand, app id and access status stay null.
        DeviceInfoModel model = new DeviceInfoModel();
        model.scaleName = scaleName;
        model.internalModel = internalModel;
        return model;
    }

    public String getScaleName() { return scaleName; }
    public void setScaleName(String scaleName) { this.scaleName = scaleName; }
    public String getInternalModel() { return internalModel; }
    public void setInternalModel(String internalModel) { this.internalModel = internalModel; }
    public String getBandName() { return bandName; }
    public void setBandName(String bandName) { this.bandName = bandName; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public Integer getAccessStatus() { return accessStatus; }
    public void setAccessStatus(Integer accessStatus) { this.accessStatus = accessStatus; }
    public int getMethod() { return method; }
    public void setMethod(int method) { this.method = method; }

    public boolean hasWeight() { return true; }
    public boolean hasBmi() { return true; }
    public boolean hasStandardWeight() { return true; }

    /**
     * Uses >=, so it is true for METHOD_BODY_FAT (1) and METHOD_EIGHT_ELECTRODES (2) alike, and
     * also for any value above 2. With METHOD_WEIGHT (0), every body check returns false.
     */
    private boolean measuresBody() { return method >= METHOD_BODY_FAT; }

    public boolean hasBodyFat() { return measuresBody(); }
    public boolean hasVisceralFat() { return measuresBody(); }
    public boolean hasSubcutaneousFat() { return measuresBody(); }
    public boolean hasLeanBodyMass() { return measuresBody(); }
    public boolean hasBodyType() { return measuresBody(); }
    public boolean hasMuscleRate() { return measuresBody(); }
    public boolean hasSkeletalMuscle() { return measuresBody(); }
    public boolean hasBoneMass() { return measuresBody(); }
    public boolean hasBoneRate() { return measuresBody(); }
    public boolean hasWater() { return measuresBody(); }
    public boolean hasBasalMetabolism() { return measuresBody(); }
    public boolean hasProtein() { return measuresBody(); }
    public boolean hasBodyAge() { return measuresBody(); }
    /**
     * Only method 2 passes, so a four-electrode scale reports body fat but no segmental muscle.
     */
    public boolean hasSegmentalMuscle() { return method == METHOD_EIGHT_ELECTRODES; }

    // 网页上的指标开关: 1 秤测量该项, 0 不测
    private static int flag(boolean has) { return has ? 1 : 0; }

    /**
     * Each getter maps one has-check to 1 or 0. For a METHOD_WEIGHT model, getWeight and getBmi
     * give 1, while getBodyfat through getBodyShape all give 0.
     */
    public int getWeight() { return flag(hasWeight()); }
    public int getBmi() { return flag(hasBmi()); }
    public int getBodyfat() { return flag(hasBodyFat()); }
    public int getSubfat() { return flag(hasSubcutaneousFat()); }
    public int getVisfat() { return flag(hasVisceralFat()); }
    public int getWater() { return flag(hasWater()); }
    public int getBmr() { return flag(hasBasalMetabolism()); }
    public int getBodyage() { return flag(hasBodyAge()); }
    public int getMuscle() { return flag(hasMuscleRate()); }
    public int getBone() { return flag(hasBoneMass()); }
    public int getSinew() { return flag(hasSkeletalMuscle()); }
    public int getProtein() { return flag(hasProtein()); }
    public int getFatFreeWeight() { return flag(hasLeanBodyMass()); }
    public int getBodyShape() { return flag(hasBodyType()); }
}
