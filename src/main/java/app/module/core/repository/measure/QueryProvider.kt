package app.module.core.repository.measure

import app.core.data.measure.store.MeasuredDataStore as MeasuredDataRepository
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao

import de.greenrobot.dao.query.Query

import com.torravel.foreign.measure.model.MeasuredDataModel as MeasuredData

/**
 * 获取记录数据查询模型
 */
internal object QueryProvider : () -> Query<MeasuredData> {
    /**
     * Selects records with no ServerId and Online_type 1; the query is rebuilt on every call.
     */
    override fun invoke() = MeasuredDataRepository.getDao().queryBuilder()
            .where(MeasuredDataDao.Properties.ServerId.isNull(),
                    MeasuredDataDao.Properties.Online_type.eq(1))
            .build()
}
