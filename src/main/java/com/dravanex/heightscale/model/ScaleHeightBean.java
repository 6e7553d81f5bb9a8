/*
 * Holds one height-scale reading as plain mutable fields with getters and setters and no checks.
 * Numbers default to zero, and the strings and the time stay null until set.
 */
package com.dravanex.heightscale.model;

/**
 * 身高秤的一次测量结果：身高（可含第二身高）、体重、测量阶段与状态
 */
public class ScaleHeightBean {
    /**
     * status and heightStage are raw codes that pass through unchecked.
     */
    private int status;
    private double height;
    private double secondHeight;
    /**
     * Stored as an int, not a boolean, and this class gives no meaning to its values. secondHeight
     * is kept whatever this holds.
     */
    private int secondHeightEnable;
    private int heightStage;
    private double weight;
    private String mac;
    private String modelId;
    private String userId;
    /**
     * The Date is stored and returned by reference, so changing the returned object also changes
     * this bean's time.
     */
    private java.util.Date measureTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getSecondHeight() {
        return secondHeight;
    }

    public void setSecondHeight(double secondHeight) {
        this.secondHeight = secondHeight;
    }

    public int getSecondHeightEnable() {
        return secondHeightEnable;
    }

    public void setSecondHeightEnable(int secondHeightEnable) {
        this.secondHeightEnable = secondHeightEnable;
    }

    public int getHeightStage() {
        return heightStage;
    }

    public void setHeightStage(int heightStage) {
        this.heightStage = heightStage;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public java.util.Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(java.util.Date measureTime) {
        this.measureTime = measureTime;
    }

    @Override
    public String toString() {
        // Leaves out secondHeightEnable, modelId, userId and measureTime, so two beans that print
        // the same can still differ in those fields.
        return "ScaleHeightBean{height=" + height + ", secondHeight=" + secondHeight + ", weight=" + weight
                + ", stage=" + heightStage + ", status=" + status + ", mac='" + mac + "'}";
    }
}
