package com.torravel.foreign.wrist.bean

/**
 * 服务器返回的手环数据列表; 时间戳为秒
 */
class WristbandBean(val wristbands: ArrayList<DataItem> = ArrayList(), val endTime: Long = 0L) {

    data class DataItem(
        var serverRowId: Long = 0L,
        var userId: Long = 0L,
        var mac: String? = null,
        var timeStamp: Long = 0L,
        var step: Int = 0,
        var distance: Int = 0,
        var calorie: Int = 0,
        var sleepStartTime: Long = 0L,
        var sleepEndTime: Long = 0L,
        var deepSleepTime: Int = 0,
        var lightSleepTime: Int = 0,
        var wakeUpTime: Int = 0,
        var maxHeartRate: Int = 0,
        var minHeartRate: Int = 0,
        var avgHeartRate: Int = 0,
        var hourData: String? = null
    )
}
