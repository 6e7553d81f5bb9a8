/*
 * A plain bean for one day's synced values, where each setter stores its value without checks.
 * Unlike the reply types, it does not extend BaseResponseData and is not Parcelable, so it carries
 * no code and cannot go into a Parcel. Unset numbers read as 0 and unset strings read as null.
 */
package com.dravanex.wrist.model.response;

/**
 * 从手环同步到的一天健康数据(时间戳毫秒, 睡眠分钟)
 */
public class WristHealthData {

    private long userId;
    private String mac;
    private long dayTimeStamp;
    private int step;
    private int distance;
    private int calorie;
    /**
     * No setter checks that sleepEndTime is after sleepStartTime, or that the minute counts below
     * fit the span. A sleep from 23:00 to 07:00 spans 28,800,000 ms, which is 480 minutes, and the
     * deep, light and wake-up minutes would have to add up to 480 to agree.
     */
    private long sleepStartTime;
    private long sleepEndTime;
    private int deepSleepTime;
    private int lightSleepTime;
    private int wakeUpTime;
    /**
     * Nothing keeps minHeartRate at most avgHeartRate and avgHeartRate at most maxHeartRate; each
     * value is stored as given.
     */
    private int maxHeartRate;
    private int minHeartRate;
    private int avgHeartRate;
    private String hourData;

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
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
}
