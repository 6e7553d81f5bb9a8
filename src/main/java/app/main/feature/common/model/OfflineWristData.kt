/*
 * Holds one day of wristband readings for upload. Gson reads and writes each property under the
 * key in its @SerializedName, so renaming a Kotlin property leaves the JSON unchanged, but editing
 * an annotation changes the wire format.
 */
package app.main.feature.common.model

import com.google.gson.annotations.SerializedName

/**
 * 待上传的一天手环数据; id 为服务器记录 id, 上传前为空; 上传时时间为秒
 */
class OfflineWristData {
    /**
     * Stays null until the server has assigned a record id; Gson leaves null fields out of its
     * output by default, so a new record is sent without an id key.
     */
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("user_id")
    var userId: Long = 0L
    @SerializedName("mac")
    var mac: String? = null
    @SerializedName("day_time_stamp")
    var dayTimeStamp: Long = 0L
    @SerializedName("step")
    var step: Int = 0
    @SerializedName("distance")
    var distance: Int = 0
    @SerializedName("calorie")
    var calorie: Int = 0
    @SerializedName("sleep_start_time")
    var sleepStartTime: Long = 0L
    @SerializedName("sleep_end_time")
    var sleepEndTime: Long = 0L
    @SerializedName("deep_sleep_time")
    var deepSleepTime: Int = 0
    @SerializedName("light_sleep_time")
    var lightSleepTime: Int = 0
    @SerializedName("wake_up_time")
    var wakeUpTime: Int = 0
    @SerializedName("max_heart_rate")
    var maxHeartRate: Int = 0
    @SerializedName("min_heart_rate")
    var minHeartRate: Int = 0
    @SerializedName("avg_heart_rate")
    var avgHeartRate: Int = 0
    @SerializedName("hour_data")
    var hourData: String? = null
}
