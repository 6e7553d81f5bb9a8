/*
 * Data holder for wristband activity, sleep and heart-rate figures, read and written through
 * getters and setters. The no-argument constructor leaves the numbers at 0 and the three text
 * fields as empty strings, so they are null only if a setter or the constructor passes null. The
 * eight-argument constructor fills only the ids, day, step, distance, calorie, dayIndex and
 * dateText, and leaves the device, sleep and heart fields at their defaults. toString prints only
 * the day, steps, sleep split and average heart rate.
 */
package com.torravel.foreign.wrist.bean;

/**
 * 手环一天(或合并后一段)的数据: 步数/距离(米)/卡路里, 睡眠(分钟), 心率;
 * hourData 为 "时间,值;时间,值" 的心率点, dateText 为 "yyyy-MM-dd" 或合并后的 "开始-结束"
 */
public class WristDataModel {

    /**
     * Local row id; serverId holds the id from the server and stays 0 until set.
     */
    private long id;
    private long serverId;
    /**
     * Starts empty rather than null, and the merged constructor leaves it empty.
     */
    private String deviceMac = "";
    private long dayTimeStamp;
    private int step;
    private int distance;
    private int calorie;
    private long sleepStartTime;
    private long sleepEndTime;
    private int deepSleepTime;
    private int lightSleepTime;
    private int wakeUpTime;
    private int maxHeartRate;
    private int minHeartRate;
    private int avgHeartRate;
    /**
     * Heart points as text; an empty string means there are none, and the merged constructor
     * leaves it empty.
     */
    private String hourData = "";
    private String dateText = "";
    /**
     * Position of the day or group, set only by the merged constructor or setDayIndex.
     */
    private int dayIndex;

    public WristDataModel() {
    }

    // 合并后的一组数据: 时间为组内第一天, 步数/距离/卡路里为合计, dateText 为日期或日期范围
    public WristDataModel(long id, long serverId, long dayTimeStamp, int step, int distance, int calorie,
                          int dayIndex, String dateText) {
        this.id = id;
        this.serverId = serverId;
        // dayTimeStamp, step, distance and calorie are stored as given; summing the group is the
        // caller's job.
        this.dayTimeStamp = dayTimeStamp;
        this.step = step;
        this.distance = distance;
        this.calorie = calorie;
        this.dayIndex = dayIndex;
        this.dateText = dateText;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getServerId() { return serverId; }
    public void setServerId(long serverId) { this.serverId = serverId; }
    public String getDeviceMac() { return deviceMac; }
    public void setDeviceMac(String deviceMac) { this.deviceMac = deviceMac; }
    public long getDayTimeStamp() { return dayTimeStamp; }
    public void setDayTimeStamp(long dayTimeStamp) { this.dayTimeStamp = dayTimeStamp; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getCalorie() { return calorie; }
    public void setCalorie(int calorie) { this.calorie = calorie; }
    public long getSleepStartTime() { return sleepStartTime; }
    public void setSleepStartTime(long sleepStartTime) { this.sleepStartTime = sleepStartTime; }
    public long getSleepEndTime() { return sleepEndTime; }
    public void setSleepEndTime(long sleepEndTime) { this.sleepEndTime = sleepEndTime; }
    public int getDeepSleepTime() { return deepSleepTime; }
    public void setDeepSleepTime(int deepSleepTime) { this.deepSleepTime = deepSleepTime; }
    public int getLightSleepTime() { return lightSleepTime; }
    public void setLightSleepTime(int lightSleepTime) { this.lightSleepTime = lightSleepTime; }
    public int getWakeUpTime() { return wakeUpTime; }
    public void setWakeUpTime(int wakeUpTime) { this.wakeUpTime = wakeUpTime; }
    public int getMaxHeartRate() { return maxHeartRate; }
    public void setMaxHeartRate(int maxHeartRate) { this.maxHeartRate = maxHeartRate; }
    public int getMinHeartRate() { return minHeartRate; }
    public void setMinHeartRate(int minHeartRate) { this.minHeartRate = minHeartRate; }
    public int getAvgHeartRate() { return avgHeartRate; }
    public void setAvgHeartRate(int avgHeartRate) { this.avgHeartRate = avgHeartRate; }
    public String getHourData() { return hourData; }
    public void setHourData(String hourData) { this.hourData = hourData; }
    public String getDateText() { return dateText; }
    public void setDateText(String dateText) { this.dateText = dateText; }
    public int getDayIndex() { return dayIndex; }
    public void setDayIndex(int dayIndex) { this.dayIndex = dayIndex; }

    @Override
    public String toString() {
        // Leaves out the ids, mac, distance, calorie, sleep times, min and max heart rate and
        // hourData, so two different records can print the same.
        return "WristDataModel{day=" + dayTimeStamp + ", step=" + step + ", deep=" + deepSleepTime
                + ", light=" + lightSleepTime + ", wake=" + wakeUpTime + ", avgHeart=" + avgHeartRate + "}";
    }
}
