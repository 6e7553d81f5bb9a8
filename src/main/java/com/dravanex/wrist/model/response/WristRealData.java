/*
 * Reply data whose six readings are longs, each set on its own and stored unchecked; none is
 * derived from another.
 */
package com.dravanex.wrist.model.response;

/**
 * 手环的实时数据：血压（收缩压、舒张压）、步数、距离、卡路里、运动时长
 */
public class WristRealData extends BaseResponseData {

    /**
     * Each reading stays 0 until set, so a 0 cannot tell an unsent value from a reported zero.
     */
    private long systolic;
    private long diastolic;
    private long step;
    private long distance;
    private long calorie;
    private long sportTime;

    public void setSystolic(long systolic) {
        this.systolic = systolic;
    }

    public void setDiastolic(long diastolic) {
        this.diastolic = diastolic;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setCalorie(long calorie) {
        this.calorie = calorie;
    }

    public void setSportTime(long sportTime) {
        this.sportTime = sportTime;
    }
}
