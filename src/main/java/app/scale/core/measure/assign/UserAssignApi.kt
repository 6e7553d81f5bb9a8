/*
 * Wraps server calls on measurement records, each an Observable created from a source class and
 * passed through BaseRepository's applySchedulers.
 */
package app.scale.core.measure.assign

import app.core.data.measure.store.AssignUserSource
import app.core.data.measure.store.IdsStringSource
import app.fitness.core.data.network.base.BaseRepository
import io.reactivex.Observable

/**
 * 把测量记录分配给用户: ids 以逗号分隔, 发出服务器改动的条数
 */
object UserAssignApi : BaseRepository() {
    /**
     * The assignment itself happens in AssignUserSource.
     */
    fun assignData(ids: String, userId: Long): Observable<Int> =
            applySchedulers(Observable.create(AssignUserSource(ids, userId)))

    /** 删掉这些测量记录 (ids 以逗号分隔), 发出服务器删掉的条数 */
    fun deleteData(ids: String): Observable<Int> = applySchedulers(Observable.create(IdsStringSource(ids)))
}
