/*
 * Reply data made of ten independent booleans, each false until its setter runs; none implies or
 * excludes another. The class has only setters, so no method here reads the flags.
 */
package com.dravanex.wrist.model.response;

/**
 * 手环支持的功能：单位、柱状图和曲线数据、HID、15/30/60 分钟数据、模式、DFU 升级、查找
 */
public class WristSupportFunctionData extends BaseResponseData {

    private boolean supportBarData;
    private boolean supportUnit;
    private boolean supportChartData;
    private boolean supportHid;
    /**
     * data15, data30 and data60 are set through set15Data, set30Data and set60Data, whose names
     * put the number first. Nothing stops more than one of them from being true at once.
     */
    private boolean data15;
    private boolean data30;
    private boolean data60;
    private boolean supportModel;
    private boolean supportDfu;
    private boolean supportIdoFind;

    public void setSupportBarData(boolean supportBarData) {
        this.supportBarData = supportBarData;
    }

    public void setSupportUnit(boolean supportUnit) {
        this.supportUnit = supportUnit;
    }

    public void setSupportChartData(boolean supportChartData) {
        this.supportChartData = supportChartData;
    }

    public void setSupportHid(boolean supportHid) {
        this.supportHid = supportHid;
    }

    public void set15Data(boolean data15) {
        this.data15 = data15;
    }

    public void set30Data(boolean data30) {
        this.data30 = data30;
    }

    public void set60Data(boolean data60) {
        this.data60 = data60;
    }

    public void setSupportModel(boolean supportModel) {
        this.supportModel = supportModel;
    }

    public void setSupportDfu(boolean supportDfu) {
        this.supportDfu = supportDfu;
    }

    public void setSupportIdoFind(boolean supportIdoFind) {
        this.supportIdoFind = supportIdoFind;
    }
}
