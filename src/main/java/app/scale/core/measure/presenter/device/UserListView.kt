/*
 * Callbacks for the screen that lists users and reports whether an assignment succeeded.
 */
package app.scale.core.measure.presenter.device

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.UserModel

/**
 * 分配未知数据: 选择用户的界面
 */
interface UserListView : BasePresenter.View {
    fun showUserList(list: ArrayList<UserModel>)

    fun onAssignSuccess()

    fun onAssignError()
}
