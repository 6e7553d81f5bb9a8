/*
 * Sends a batch of UnKnownData records to UserAssignApi, either to assign them to a user or to
 * delete them, identifying them by one comma-joined id string. Each request's result is handled by
 * an anonymous BaseSubscriber, which logs the outcome and, on success, calls back into the view.
 */
package app.module.main.data.presenter.list

import com.torravel.foreign.measure.result.UnKnownData
import app.scale.core.measure.assign.UserAssignApi

class DataListPresenter(view: DataListView):com.torravel.foreign.base.BasePresenter<DataListView>(view){
    fun start() {

    }

    /**
     * The list must be non-empty, since deleteList[0] is read before any request is made.
     */
    fun assignList(deleteList:List<UnKnownData>,userId:Long){
        // comma-separated ids of every record in the list
        var ids = deleteList[0].id
        // Starting at index 1 puts a comma only between ids, so ids 3, 5 and 9 give "3,5,9"; a
        // single record gives the empty range 1..0.
        for(i in 1..deleteList.size-1){
            ids += ","+deleteList[i].id
        }
        UserAssignApi.assignData(ids,userId).subscribe(object : com.torravel.foreign.base.BaseSubscriber<Any?>(view.ctx){
            override fun onNext(o: Any?) {
                // The response must be a Number, or the cast throws.
                var result = (o as Number).toInt()
                handleResult(result)

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                sdk.ble.common.utils.LogUtils.d("he",ids+"分配失败"+userId)

            }

            fun handleResult(result: Int) {
                sdk.ble.common.utils.LogUtils.d("he",ids+"数据成功分配"+userId)

                // After a successful assignment the view is told to show loading.
                this@DataListPresenter.view.showLoading()
            }

        })

    }
    /**
     * Joins ids the same way as assignList and likewise needs at least one record.
     */
    fun deleteList(deleteList:List<UnKnownData>){
        var ids = deleteList[0].id
        for(i in 1..deleteList.size-1){
            ids += ","+deleteList[i].id
        }
        UserAssignApi.deleteData(ids).subscribe(object : com.torravel.foreign.base.BaseSubscriber<Any?>(view.ctx){
            override fun onNext(o: Any?) {
                var result = (o as Number).toInt()
                handleResult(result)

            }

            fun handleResult(result: Int) {
                sdk.ble.common.utils.LogUtils.d("he",ids+"数据成功删除")
                this@DataListPresenter.view.onDeleteSuccess()
            }

            override fun onError(e: Throwable) {
                // Runs BaseSubscriber's own error handling before logging the ids that failed.
                super.onError(e)
                sdk.ble.common.utils.LogUtils.d("he",ids+"删除失败")

            }
        })
    }
}
