/*
 * Gson model for a page of wristband records from the server: the records plus end_time. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor, and
 * Gson can keep those defaults for fields missing from the JSON.
 */
package com.torravel.foreign.wrist.bean

import com.google.gson.annotations.SerializedName

/**
 * 服务器返回的手环数据列表; 时间戳为秒; 记录的字段与上传的 OfflineWristData 相同
 */
class WristbandBean(@SerializedName("wristbands") val wristbands: ArrayList<DataItem> = ArrayList(),
                    @SerializedName("end_time") val endTime: Long = 0L) {

    /**
     * JSON id lands in serverRowId and day_time_stamp in timeStamp, so the Kotlin names differ
     * from the wire names; mac and hourData stay null when absent.
     */
    data class DataItem(
        @SerializedName("id") var serverRowId: Long = 0L,
        @SerializedName("user_id") var userId: Long = 0L,
        @SerializedName("mac") var mac: String? = null,
        @SerializedName("day_time_stamp") var timeStamp: Long = 0L,
        @SerializedName("step") var step: Int = 0,
        @SerializedName("distance") var distance: Int = 0,
        @SerializedName("calorie") var calorie: Int = 0,
        @SerializedName("sleep_start_time") var sleepStartTime: Long = 0L,
        @SerializedName("sleep_end_time") var sleepEndTime: Long = 0L,
        @SerializedName("deep_sleep_time") var deepSleepTime: Int = 0,
        @SerializedName("light_sleep_time") var lightSleepTime: Int = 0,
        @SerializedName("wake_up_time") var wakeUpTime: Int = 0,
        @SerializedName("max_heart_rate") var maxHeartRate: Int = 0,
        @SerializedName("min_heart_rate") var minHeartRate: Int = 0,
        @SerializedName("avg_heart_rate") var avgHeartRate: Int = 0,
        @SerializedName("hour_data") var hourData: String? = null
    )
}
