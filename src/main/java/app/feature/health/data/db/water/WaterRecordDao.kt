/*
 * Wraps the water-record table: it saves records, queries a user's pending or time-ranged records,
 * and deletes by id. Every call goes through the dao getter, which asks DaoManager for the session
 * on each access instead of keeping one.
 */
package app.feature.health.data.db.water

import app.core.data.common.db.manager.DaoManager
import com.torravel.foreign.water.bean.WaterRecord
import com.torravel.foreign.domain.water.dao.WaterRecordDao as WaterRecordTable

/**
 * The water records kept on the phone.
 */
object WaterRecordDao {

    private val dao: WaterRecordTable get() = DaoManager.getDaoSession().waterRecordDao

    /**
     * Returns the object itself, so instance.save and save run the same code.
     */
    val instance: WaterRecordDao get() = this

    @JvmStatic
    fun save(record: WaterRecord) {
        // A record whose key is already stored replaces the old row instead of adding a second
        // one.
        dao.insertOrReplace(record)
    }

    /** The user's records not yet on the server. */
    @JvmStatic
    fun getNotUploaded(userId: Long): List<WaterRecord> = dao.queryBuilder()
            .where(WaterRecordTable.Properties.UserId.eq(userId), WaterRecordTable.Properties.UploadStatus.eq(0)).list()

    /** The user's records from [from] (inclusive) to [to] (exclusive), oldest first. */
    @JvmStatic
    fun getRecords(userId: Long, from: Long, to: Long): List<WaterRecord> = dao.queryBuilder()
            .where(WaterRecordTable.Properties.UserId.eq(userId), WaterRecordTable.Properties.RecordAt.ge(from),
                    WaterRecordTable.Properties.RecordAt.lt(to))
            .orderAsc(WaterRecordTable.Properties.RecordAt).list()

    @JvmStatic
    fun deleteRecord(userId: Long, id: Long?) {
        // Matching on userId as well means an id that belongs to another user deletes nothing.
        dao.queryBuilder().where(WaterRecordTable.Properties.UserId.eq(userId), WaterRecordTable.Properties.Id.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
