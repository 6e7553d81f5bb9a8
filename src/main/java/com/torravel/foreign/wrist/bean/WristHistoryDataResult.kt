/*
 * Row types for the wristband history lists, one data class each for heart, sleep and sport. Each
 * row is either a week title or a day, told apart by isTitle, and lineEnd or isLast marks the
 * week's last day. As data classes they get value equality and copy from their constructor fields.
 * totalSteps sits in the body, so equals, hashCode, copy and toString ignore it.
 */
package com.torravel.foreign.wrist.bean

/**
 * 手环历史列表的各类行: 每周先有一个标题行(isTitle), 再是该周每天一行, 周的最后一天 isLast/lineEnd
 */
class WristHistoryDataResult {

    // 心率: 当天最高/最低/平均, hourData 为 "时间,值;时间,值"
    data class BraceletHeartData(var maxHeartRate: Int,
                                 var minHeartRate: Int,
                                 var avgHeartRate: Int,
                                 var hourData: String,
                                 var dayStr: String,
                                 var isTitle: Boolean,
                                 var lineEnd: Boolean)

    // 睡眠: 时长为分钟, 标题行的 sleepData 为该周每天总睡眠 "分钟,分钟,"
    data class BraceletSleepData(var id: Long,
                                 var serverId: Long,
                                 var mac: String,
                                 var sleepData: String,
                                 var startTime: Long,
                                 var wakeUpTime: Long,
                                 var deepSleepTime: Long,
                                 var lightSleepTime: Long,
                                 var dateStr: String,
                                 var isTitle: Boolean,
                                 var isLast: Boolean)

    // 运动: 距离为米, date 为 "yyyy-MM-dd", 标题行的 date 为该周 "开始-结束", totalSteps 为该周步数之和
    data class BraceletSportData(var step: Long,
                                 var calorie: Int,
                                 var distance: Int,
                                 var date: String,
                                 var isTitle: Boolean,
                                 var isLast: Boolean) {
        /**
         * Set after construction and defaults to 0; copy does not carry it over.
         */
        var totalSteps: Int = 0
    }
}
