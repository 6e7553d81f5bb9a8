/*
 * List-row view of one water record; of copies the user, time, local id, cup type and volume from
 * a WaterRecord.
 */
package com.torravel.foreign.water.bean

/**
 * 饮水列表的一项：一条饮水记录(杯型、水量、时间)
 */
class WaterTypeBean {
    var userId: Long = 0
    /** 记录时间(毫秒) */
    var date: Long = 0
    private var id: Long? = null
    private var cupType = 0
    /**
     * Widened from the record's float weight; of never sets description, so it stays null.
     */
    private var volume = 0.0
    private var description: String? = null

    /** 杯型：0 小杯，1 中杯，2 大杯 */
    fun cupType() = cupType
    fun volume() = volume
    fun description() = description
    /** 本地记录的 id，删除时用 */
    fun recordKey() = id

    companion object {
        fun of(record: WaterRecord) = WaterTypeBean().apply {
            userId = record.userId
            date = record.recordAt
            id = record.id
            cupType = record.waterType
            volume = record.waterWeight.toDouble()
        }
    }
}
