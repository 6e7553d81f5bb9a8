/*
 * Adds two callbacks to BasePresenter.View: one to show loading, one for a finished deletion.
 */
package app.module.main.data.presenter.list

import com.torravel.foreign.base.BasePresenter

/**
 * 未认领的测量记录列表: 分配给用户后、删除成功后由 presenter 通知
 */
interface DataListView : BasePresenter.View {
    fun showLoading()

    fun onDeleteSuccess()
}
