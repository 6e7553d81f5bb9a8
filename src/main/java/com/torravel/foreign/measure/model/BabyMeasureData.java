/*
 * Adds local storage state to a growth record: a nullable row id plus syncStatus and dataStatus,
 * whose codes the class comment gives. getDate multiplies the inherited seconds timestamp by 1000,
 * so 90 becomes a Date 90000 ms after the epoch.
 */
package com.torravel.foreign.measure.model;

import java.util.Date;

/**
 * 一条宝宝成长记录, 存于表 BABY_MEASURE_DATA; syncStatus 0 未上传, 1 已与服务器同步;
 * dataStatus 0 本地新增未修改, 1 来自服务器
 */
public class BabyMeasureData extends BabyMeasureDataModel {

    private Long id;
    private int syncStatus;
    private int dataStatus;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getSyncStatus() { return syncStatus; }
    public void setSyncStatus(int syncStatus) { this.syncStatus = syncStatus; }
    public int getDataStatus() { return dataStatus; }
    public void setDataStatus(int dataStatus) { this.dataStatus = dataStatus; }

    /** 测量时间 (timestamp 为秒) */
    public Date getDate() { return new Date(getTimestamp() * 1000L); }
}
