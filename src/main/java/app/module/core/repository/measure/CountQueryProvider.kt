/*
 * Builds a count query over measured records that lack a server id and have an online type of 1.
 */
package app.module.core.repository.measure

import app.core.data.measure.store.MeasuredDataStore as MeasuredDataRepository
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao

import de.greenrobot.dao.query.CountQuery

import com.torravel.foreign.measure.model.MeasuredDataModel as MeasuredData

/**
 * 获取记录数据的数量的查询模型
 */
internal object CountQueryProvider : () -> CountQuery<MeasuredData> {
    /**
     * A new query is built on every invoke, and none is cached.
     */
    override fun invoke() = MeasuredDataRepository.getDao().queryBuilder()
            .where(MeasuredDataDao.Properties.ServerId.isNull(),
                    MeasuredDataDao.Properties.Online_type.eq(1))
            .buildCount()
}
