/*
 * Singleton access to stored weighing records through a DAO taken lazily from the shared session.
 * It can clear every row, read every row, or upsert a list.
 */
package app.scale.data.domain.measure.measurestore

import app.core.data.common.db.manager.DaoManager as DatabaseManager
import app.scale.data.domain.measure.StorageData

/**
 *  获取称重数据db
 */
object StorageDataRepository {
    private val mDao by lazy {
        DatabaseManager.instance.getDaoSession().getStorageDataDao()
    }

    //删除数据库所有称重数据
    fun deleteAll() {
        mDao.deleteAll()
    }

    fun getAll(): List<StorageData> = mDao.queryBuilder().list()

    /**
     * Each item gets its own insertOrReplace call, and an empty list writes nothing.
     */
    fun save(list: List<StorageData>) {
        list.forEach {
            mDao.insertOrReplace(it)
        }
    }
}
