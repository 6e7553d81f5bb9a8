package com.torravel.foreign.measure.model;

import java.util.Date;

/**
 * 一条宝宝成长记录, 存于表 BABY_MEASURE_DATA; syncStatus 0 未上传, 1 已与服务器同步;
 * dataStatus 0 本地新增未修改, 1 来自服务器
 */
public class BabyMeasureData {

    private Long id;
    private long userId;
    private long growthRecordId;
    private long timestamp;
    private String recordTimestamp;
    private float weight;
    private float height;
    private float headline;
    private String picture;
    private String mac;
    private int syncStatus;
    private int dataStatus;
    private long updateTime;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public long getGrowthRecordId() { return growthRecordId; }
    public void setGrowthRecordId(long growthRecordId) { this.growthRecordId = growthRecordId; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public String getRecordTimestamp() { return recordTimestamp; }
    public void setRecordTimestamp(String recordTimestamp) { this.recordTimestamp = recordTimestamp; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public float getHeadline() { return headline; }
    public void setHeadline(float headline) { this.headline = headline; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public int getSyncStatus() { return syncStatus; }
    public void setSyncStatus(int syncStatus) { this.syncStatus = syncStatus; }
    public int getDataStatus() { return dataStatus; }
    public void setDataStatus(int dataStatus) { this.dataStatus = dataStatus; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }

    /** 测量时间 (timestamp 为秒) */
    public Date getDate() { return new Date(timestamp * 1000L); }
}
