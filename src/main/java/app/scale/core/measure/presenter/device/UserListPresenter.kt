/*
 * Presents the user list and assigns UnKnownData records to a chosen user. initData reads the list
 * from UserListCase and hands it to the view. deleteUnknownData joins the records' ids into one
 * comma-separated string and sends it, with the user id, to UserAssignApi.assignData. It then
 * reports success or failure back to the view.
 */
package app.scale.core.measure.presenter.device

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.user.model.UserModel
import sdk.ble.common.utils.LogUtils as LogUtil
import app.scale.core.measure.assign.UserAssignApi
import app.scale.core.user.usecase.UserListCase

class UserListPresenter(view: UserListView): BasePresenter<UserListView>(view) {

    val userListCase = UserListCase()

    override fun initData() {
        val list = userListCase.userList()
        view.showUserList(list as ArrayList<UserModel>)
    }

    fun deleteUnknownData(deleteList: List<UnKnownData>, userId: Long) {
        // The list must be non-empty, since deleteList[0] throws on an empty list; ids a, b, c
        // become "a,b,c".
        var ids: String = deleteList[0].id
        if (deleteList.size > 1) {
            deleteList.forEachIndexed { index, data ->
                if (index != 0) {
                    ids += ("," + data.id)
                }
            }
        }

        UserAssignApi.assignData(ids, userId)
                .subscribe(object : DefaultSubscriber<Int>(view.ctx) {
                    override fun onNext(t: Int) {
                        LogUtil.log("he", "$ids" + "数据成功分配" + userId)
                        view.onAssignSuccess()
                    }

                    // The base handler runs before the view is told of the failure.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onAssignError()
                        LogUtil.log("he", "$ids" + "分配失败" + userId)
                    }
                })
    }
}
