/*
 * Plain holder for one water-intake entry, read and written through getters and setters. id and
 * serverId are boxed Longs, so both start as null on a new record. waterType picks the cup size,
 * waterWeight holds that cup's volume, and recordAt is the time in milliseconds.
 */
package com.torravel.foreign.water.bean;

/**
 * 一次饮水记录, 存于表 WATER_RECORD; uploadStatus 0 未上传, 1 已上传(serverId 为服务器 id)
 */
public class WaterRecord {

    private Long id;
    private Long serverId;
    private long userId;
    private float waterWeight;
    private int waterUnit;
    private int waterType;
    private long recordAt;
    /**
     * Starts at 0, so a new record counts as not uploaded.
     */
    private int uploadStatus;

    public WaterRecord() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getServerId() { return serverId; }
    public void setServerId(Long serverId) { this.serverId = serverId; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public float getWaterWeight() { return waterWeight; }
    public void setWaterWeight(float waterWeight) { this.waterWeight = waterWeight; }
    public int getWaterUnit() { return waterUnit; }
    public void setWaterUnit(int waterUnit) { this.waterUnit = waterUnit; }
    public int getWaterType() { return waterType; }
    public void setWaterType(int waterType) { this.waterType = waterType; }
    public long getRecordAt() { return recordAt; }
    public void setRecordAt(long recordAt) { this.recordAt = recordAt; }
    public int getUploadStatus() { return uploadStatus; }
    public void setUploadStatus(int uploadStatus) { this.uploadStatus = uploadStatus; }
}
