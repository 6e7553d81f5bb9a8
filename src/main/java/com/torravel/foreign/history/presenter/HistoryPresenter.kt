/*
 * Loads a user's measured records from MeasuredDataStore, drops the one excluded timestamp, wraps
 * each record for the list and hands the result to the view. Deleting runs the server step on an
 * io thread, deletes the chosen records locally for each item the source emits, and then reloads
 * the list on the main thread.
 */
package com.torravel.foreign.history.presenter

import app.core.data.measure.store.DeleteMeasuredDataAction
import app.core.data.measure.store.JoinedIdsSource
import app.core.data.measure.store.MeasuredDataStore
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2
import com.dravanex.brabelix.R
import com.torravel.foreign.base.BasePresenter
import io.reactivex.Observable
import android.os.Handler
import android.os.Looper
import io.reactivex.schedulers.Schedulers

/**
 * 历史记录: 读取用户的测量记录, 删除选中的记录(服务器和本地)
 */
class HistoryPresenter(view: HistoryView) : BasePresenter<HistoryView>(view) {

    /** 用户的记录, 新的在前; 对比时不列出作为基准的那一次(excludeTimestamp, 没有时为 -1) */
    fun loadHistory(userId: Long, excludeTimestamp: Long) {
        view.showHistory(MeasuredDataStore.getMeasuredDataList(userId)
                .filter { it.timestamp != excludeTimestamp }
                .map { brabelix0Omegafitmegafito_2(it) })
    }

    /** 删除选中的记录: 已上传的先在服务器删除, 再删本地, 然后重新读取列表 */
    fun brabelixOmegafit0Oo0(list: List<brabelix0Omegafitmegafito_2>, userId: Long, excludeTimestamp: Long) {
        val selected = list.filter { it.isHistorySelected }
        val serverIds = selected.mapNotNull { it.serverId?.toInt() }
        // When the selection holds no uploaded record, a single 0 is emitted, so the local delete
        // still runs once without any server call.
        val source = if (serverIds.isEmpty()) Observable.just(0) else Observable.create(JoinedIdsSource(serverIds))
        source.subscribeOn(Schedulers.io())
                .doOnNext(DeleteMeasuredDataAction(selected.map { it.measuredData }))
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribe({ loadHistory(userId, excludeTimestamp) }, {
                    // Any error, from the server step or the local delete, ends here, and the list
                    // is not reloaded.
                    view.showMessage(view.ctx.getString(R.string.history_delete_fail))
                })
    }
}
