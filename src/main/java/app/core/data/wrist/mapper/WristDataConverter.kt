/*
 * Copies one day of band readings field by field between five types. Band syncs (fromHealthData)
 * and server items (fromBandItem) become WristDataInfo rows, and rows go to the screen through
 * toModel. Screen models go out through toUploadModel, and the server's answer to an upload comes
 * back as a row through fromUploadModel. Every function builds a new object and touches no
 * database, so callers save the results.
 */
package app.core.data.wrist.mapper

import app.core.data.common.entity.WristDataInfo
import app.main.feature.common.model.OfflineWristData
import app.main.common.util.time.date.DateUtils
import com.dravanex.wrist.model.response.WristHealthData
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristbandBean
import java.util.Date

/**
 * 手环数据在表行、界面模型、手环数据和服务器数据之间转换
 */
object WristDataConverter {

    fun toModel(info: WristDataInfo): WristDataModel {
        val model = WristDataModel()
        // An unsaved row has a null id; the model gets 0 instead.
        model.id = info.id ?: 0L
        model.serverId = info.bUserId
        // Null mac and hourData become empty strings, so the model never holds null for either.
        model.deviceMac = info.mac ?: ""
        model.dayTimeStamp = info.dayTimeStamp
        model.step = info.step
        model.distance = info.distance
        model.calorie = info.calorie
        model.sleepStartTime = info.sleepStartTime
        model.sleepEndTime = info.sleepEndTime
        model.deepSleepTime = info.deepSleepTime
        model.lightSleepTime = info.lightSleepTime
        model.wakeUpTime = info.wakeUpTime
        model.maxHeartRate = info.maxHeartRate
        model.minHeartRate = info.minHeartRate
        model.avgHeartRate = info.avgHeartRate
        model.hourData = info.hourData ?: ""
        // dayTimeStamp is in milliseconds, which is what Date takes; the text layout comes from
        // DateUtils.
        model.dateText = DateUtils.dateToString(Date(info.dayTimeStamp))
        return model
    }

    // 手环同步的数据还未上传, serverRowId 为 0
    fun fromHealthData(data: WristHealthData): WristDataInfo {
        val info = WristDataInfo()
        info.bUserId = data.userId
        info.mac = data.mac
        // Band times are copied as they are, with no scaling, unlike in fromBandItem.
        info.dayTimeStamp = data.dayTimeStamp
        info.step = data.step
        info.distance = data.distance
        info.calorie = data.calorie
        info.sleepStartTime = data.sleepStartTime
        info.sleepEndTime = data.sleepEndTime
        info.deepSleepTime = data.deepSleepTime
        info.lightSleepTime = data.lightSleepTime
        info.wakeUpTime = data.wakeUpTime
        info.maxHeartRate = data.maxHeartRate
        info.minHeartRate = data.minHeartRate
        info.avgHeartRate = data.avgHeartRate
        info.hourData = data.hourData
        return info
    }

    // 服务器时间为秒, 表里存毫秒
    fun fromBandItem(item: WristbandBean.DataItem): WristDataInfo {
        val info = WristDataInfo()
        info.bUserId = item.userId
        // Carries the server's row id, so a nonzero value marks the row as uploaded.
        info.serverRowId = item.serverRowId
        info.mac = item.mac
        // For example, a timeStamp of 86400 is stored as 86400000. The Long factor keeps the
        // product a Long even if the field is an Int, so it cannot overflow.
        info.dayTimeStamp = item.timeStamp * 1000L
        info.step = item.step
        info.distance = item.distance
        info.calorie = item.calorie
        info.sleepStartTime = item.sleepStartTime * 1000L
        info.sleepEndTime = item.sleepEndTime * 1000L
        // Durations and heart rates are copied unscaled; only the day and the two sleep bounds are
        // multiplied.
        info.deepSleepTime = item.deepSleepTime
        info.lightSleepTime = item.lightSleepTime
        info.wakeUpTime = item.wakeUpTime
        info.maxHeartRate = item.maxHeartRate
        info.minHeartRate = item.minHeartRate
        info.avgHeartRate = item.avgHeartRate
        info.hourData = item.hourData
        return info
    }

    // 待上传的一天数据, 服务器 id 由服务器给
    fun toUploadModel(model: WristDataModel): OfflineWristData {
        val data = OfflineWristData()
        data.userId = model.serverId
        data.mac = model.deviceMac
        data.dayTimeStamp = model.dayTimeStamp
        data.step = model.step
        data.distance = model.distance
        data.calorie = model.calorie
        data.sleepStartTime = model.sleepStartTime
        data.sleepEndTime = model.sleepEndTime
        data.deepSleepTime = model.deepSleepTime
        data.lightSleepTime = model.lightSleepTime
        data.wakeUpTime = model.wakeUpTime
        data.maxHeartRate = model.maxHeartRate
        data.minHeartRate = model.minHeartRate
        data.avgHeartRate = model.avgHeartRate
        data.hourData = model.hourData
        return data
    }

    // 上传成功的数据存回表里, 记下服务器 id
    fun fromUploadModel(data: OfflineWristData): WristDataInfo {
        val info = WristDataInfo()
        info.bUserId = data.userId
        // A null id means the server sent none back; 0 then keeps the row counted as not uploaded.
        info.serverRowId = data.id ?: 0L
        info.mac = data.mac
        info.dayTimeStamp = data.dayTimeStamp
        info.step = data.step
        info.distance = data.distance
        info.calorie = data.calorie
        info.sleepStartTime = data.sleepStartTime
        info.sleepEndTime = data.sleepEndTime
        info.deepSleepTime = data.deepSleepTime
        info.lightSleepTime = data.lightSleepTime
        info.wakeUpTime = data.wakeUpTime
        info.maxHeartRate = data.maxHeartRate
        info.minHeartRate = data.minHeartRate
        info.avgHeartRate = data.avgHeartRate
        info.hourData = data.hourData
        return info
    }
}
