/*
 * Supplies the measured-data DAO from the shared DAO session each time it is invoked.
 */
package app.module.core.repository.measure

import com.torravel.foreign.domain.measure.dao.MeasuredDataDao

import app.core.data.common.db.manager.DaoManager

/**
 * 测量数据 DAO 提供者
 */
internal object MeasuredDataDaoProvider : () -> MeasuredDataDao {
    override fun invoke() = DaoManager.getDaoSession().getMeasuredDataDao()
}
