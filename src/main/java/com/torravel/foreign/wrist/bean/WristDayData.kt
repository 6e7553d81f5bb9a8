package com.torravel.foreign.wrist.bean

/**
 * 一天的图表点, 按时间先后
 */
class WristDayData(val dayTimeStamp: Long, val points: ArrayList<Point>) {

    // time 为 "HH:mm"
    data class Point(val time: String, val value: Int)
}
