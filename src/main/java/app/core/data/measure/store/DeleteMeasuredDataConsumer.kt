/*
 * Runs the same bulk delete by id as DeleteMeasuredDataAction: accept ignores its Int argument and
 * removes stored rows matching the models' ids.
 */
package app.core.data.measure.store

import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.measure.model.MeasuredDataModel
import io.reactivex.functions.Consumer

// Removes the given measurements from the local database
class DeleteMeasuredDataConsumer(private val models: List<MeasuredDataModel>) : Consumer<Int> {
    override fun accept(integer: Int?) {
        // Duplicate ids in models are harmless, because the IN clause matches each row once.
        MeasuredDataStore.getMeasuredDataDao().queryBuilder()
                .where(MeasuredDataDao.Properties.Id.`in`(models.map { it.id }))
                .buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
