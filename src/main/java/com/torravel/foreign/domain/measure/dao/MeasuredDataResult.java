/*
 * Holds a server response whose data object carries a list of MeasuredDataModel records.
 */
package com.torravel.foreign.domain.measure.dao;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import java.util.List;

/**
 * 服务器返回的测量记录列表 (data.list)
 */
public class MeasuredDataResult {
    public Data data;

    public static class Data {
        public List<MeasuredDataModel> list;
    }
}
