/*
 * Carries one growth record both as JSON to and from the server and as app data with two
 * local-only values. The Java names differ from the server's in three places, and SerializedName
 * bridges each one for Gson. The two transient fields are kept out of JSON entirely.
 */
package com.torravel.foreign.measure.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一次宝宝成长记录(体重, 身高, 头围), 也是服务器 growth_records 中的一项;
 * timestamp 为秒, growthRecordId 为服务器上的记录 id
 */
public class BabyMeasureDataModel {

    /**
     * Gson reads and writes this as user_id, so renaming the Java field does not change the JSON
     * name.
     */
    @SerializedName("user_id")
    private long userId;
    @SerializedName("record_timestamp")
    private String recordTimestamp;
    private long timestamp;
    private float weight;
    private float height;
    private float headline;
    private String picture;
    /**
     * Gson maps the server's id field onto growthRecordId.
     */
    @SerializedName("id")
    private long growthRecordId;
    private String mac;
    /** 测量当天0点(毫秒) */
    private transient long measurementDateTime;
    /**
     * Like measurementDateTime, this is transient. Under Gson's default settings it is never
     * written to the server and never filled from a response, so it lives only in the app.
     */
    private transient long updateTime;

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getRecordTimestamp() { return recordTimestamp; }
    public void setRecordTimestamp(String recordTimestamp) { this.recordTimestamp = recordTimestamp; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public float getHeadline() { return headline; }
    public void setHeadline(float headline) { this.headline = headline; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public long getGrowthRecordId() { return growthRecordId; }
    public void setGrowthRecordId(long growthRecordId) { this.growthRecordId = growthRecordId; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public long getMeasurementDateTime() { return measurementDateTime; }
    public void setMeasurementDateTime(long measurementDateTime) { this.measurementDateTime = measurementDateTime; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
