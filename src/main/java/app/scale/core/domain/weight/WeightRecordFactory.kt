/*
 * Builds a WeightRecord from a user, a weight and a time in milliseconds.
 */
package app.scale.core.domain.weight

/**
 * 生成体重记录
 */
object WeightRecordFactory {

    /**
     * time 为毫秒, 0 表示当前时间; 记录里存秒
     */
    fun create(userId: Long, weight: Float, time: Long): WeightRecord {
        val record = WeightRecord()
        record.setUserId(userId)
        record.setWeight(weight)
        // Integer division truncates: 1999 ms becomes 1 s.
        record.setTimestamp((if (time == 0L) System.currentTimeMillis() else time) / 1000L)
        return record
    }
}
