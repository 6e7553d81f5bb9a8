/*
 * Saves a WeightRecord as a new MeasuredDataModel row with only user, weight, time and sync flag
 * set.
 */
package app.scale.core.data.user.repository

import app.core.data.measure.store.MeasuredDataStore
import app.scale.core.domain.weight.WeightRecord
import com.torravel.foreign.measure.model.MeasuredDataModel
import java.util.Date

/**
 * 体重记录存在测量数据表里, 为一条只有体重的测量
 */
object WeightRecordRepository {

    /**
     * 同步标记存为 Online_type: 1 的记录没有服务端 id 时等待上传
     */
    fun saveRecord(record: WeightRecord) {
        val model = MeasuredDataModel()
        model.setUserId(record.getUserId())
        model.setWeight(record.getWeight())
        model.setTimestamp(record.getTimestamp())
        // Stored seconds are multiplied by 1000 because Date takes milliseconds: 90 becomes 90000.
        model.setMeasureTime(Date(record.getTimestamp() * 1000L))
        model.setOnline_type(record.getSyncFlag())
        MeasuredDataStore.getDao().insert(model)
    }
}
