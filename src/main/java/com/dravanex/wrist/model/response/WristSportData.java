/*
 * Reply data whose int fields are set one by one and stored unchecked, beside the inherited code.
 */
package com.dravanex.wrist.model.response;

/**
 * 手环的单项运动数据：运动类型、步数、卡路里、距离、时长（时分秒）和平均/最高/最低心率
 */
public class WristSportData extends BaseResponseData {

    private int sportType;
    private int step;
    private int calorie;
    private int distance;
    /**
     * The duration is split into three ints with no carrying between them. For example, 1 h, 25
     * min and 10 s is 1 × 3600 + 25 × 60 + 10 = 5110 s, and a minute value of 75 would simply be
     * stored as 75.
     */
    private int hour;
    private int minute;
    private int second;
    /**
     * No order among the three heart rates is enforced.
     */
    private int avgHeartRate;
    private int maxHeartRate;
    private int minHeartRate;

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }
}
