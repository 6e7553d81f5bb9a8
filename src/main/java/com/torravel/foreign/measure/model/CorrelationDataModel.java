/*
 * One row of the comparison list. type decides which field matters: year for title rows (type 1),
 * or measuredData for measurement rows (type 2), as CorrelationDataActivity reads them.
 */
package com.torravel.foreign.measure.model;

/**
 * 相关性(历史对比)列表的一行: 0 头部, 1 年标题, 2 一次测量
 */
public class CorrelationDataModel {

    private int type;
    private String year;
    private MeasuredDataModel measuredData;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public MeasuredDataModel getMeasuredData() { return measuredData; }
    public void setMeasuredData(MeasuredDataModel measuredData) { this.measuredData = measuredData; }
}
