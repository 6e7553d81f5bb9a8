package com.torravel.foreign.wrist.bean

/**
 * 某一天的分时步数, 按时间先后; 步数列表的首行(图表)用
 */
class WristPeyDayDetailResult(val stepDetails: ArrayList<StepDetail>) {

    // time 为 "HH:mm"
    data class StepDetail(val time: String, val step: Int)
}
