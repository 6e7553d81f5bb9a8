package com.torravel.foreign.measure.model

import java.util.Date

/**
 * 数据对比页头部: 相隔天数, 体重变化, 体脂(或BMI)变化, 两次测量时间
 */
data class CompareHeadModel(
        var timeTitle: String,// 时间
        var days: String,// 相隔天数
        var dayUnit: String,// 天
        var weightTrend: String,// 增重/减重/体重
        var weightValue: String,// 体重差值
        var weightUnit: String,
        var bodyFatTrend: String,// 增脂/减脂/体脂, 国内版为BMI
        var bodyFatValue: String,
        var bodyFatUnit: String,// %
        var measureTime: Date,// 较新的一次
        var vsMeasureTime: Date// 较早的一次
)
