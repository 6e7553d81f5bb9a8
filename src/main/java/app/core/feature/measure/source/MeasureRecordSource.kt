package app.core.feature.measure.source

import app.core.data.measure.store.MeasuredDataStore
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.measure.model.MeasuredDataModel
import java.util.Date

/**
 * Stored measurements looked up one at a time.
 */
object MeasureRecordSource {

    /** The user's measurement taken at timeMillis; null when there is none. */
    fun findRecord(userId: Long, timeMillis: Long): MeasuredDataModel? =
            MeasuredDataStore.getDao().queryBuilder()
                    .where(MeasuredDataDao.Properties.UserId.eq(userId),
                            MeasuredDataDao.Properties.MeasureTime.eq(Date(timeMillis)))
                    .limit(1).unique()
}
