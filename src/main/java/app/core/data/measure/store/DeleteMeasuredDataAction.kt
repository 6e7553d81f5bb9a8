/*
 * Ignores the Int passed to accept and deletes, in one bulk query, every stored row whose id
 * belongs to one of the captured models.
 */
package app.core.data.measure.store

import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.measure.model.MeasuredDataModel
import io.reactivex.functions.Consumer

// Removes the given measurements from the local database
class DeleteMeasuredDataAction(private val models: List<MeasuredDataModel>) : Consumer<Int> {
    override fun accept(t: Int?) {
        // This delete does not detach entities already held in the session cache.
        MeasuredDataStore.getMeasuredDataDao().queryBuilder()
                .where(MeasuredDataDao.Properties.Id.`in`(models.map { it.id }))
                .buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
