/*
 * Plain row object for one day of band readings: step, distance and calorie totals, sleep bounds
 * and durations, the highest, lowest and average heart rate, and an hourly string. It has no logic
 * of its own. WristDataConverter fills it from band syncs, server items and upload results, and
 * turns it into the screen's model.
 */
package app.core.data.common.entity;

/**
 * 手环一天的数据, 存于表 WRIST_DATA_INFO; serverRowId 为 0 时未上传, 时间戳为毫秒
 */
public class WristDataInfo {

    /**
     * Boxed so an unsaved row can hold null; toModel turns that null into 0.
     */
    private Long id;
    private long bUserId;
    /**
     * fromUploadModel stores the id the server sent back, or 0 when none came.
     */
    private long serverRowId;
    /**
     * May be null; toModel replaces null with an empty string.
     */
    private String mac;
    /**
     * toModel also formats it as the model's date text.
     */
    private long dayTimeStamp;
    private int step;
    private int distance;
    private int calorie;
    /**
     * Also milliseconds: fromBandItem scales both sleep bounds by 1000, just as it does the day.
     */
    private long sleepStartTime;
    private long sleepEndTime;
    private int deepSleepTime;
    private int lightSleepTime;
    private int wakeUpTime;
    private int maxHeartRate;
    private int minHeartRate;
    private int avgHeartRate;
    /**
     * Every converter in WristDataConverter copies it unchanged; toModel maps null to an empty
     * string.
     */
    private String hourData;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getBUserId() { return bUserId; }
    public void setBUserId(long bUserId) { this.bUserId = bUserId; }
    public long getServerRowId() { return serverRowId; }
    public void setServerRowId(long serverRowId) { this.serverRowId = serverRowId; }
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
