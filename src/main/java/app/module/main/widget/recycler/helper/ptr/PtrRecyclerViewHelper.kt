/*
 * Ends the pull-to-refresh animation after each load that delivers data or fails, through the base
 * helper's hook.
 */
package app.module.main.widget.recycler.helper.ptr

import app.module.common.paging.RecyclerViewHelper
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * 带下拉刷新布局的分页列表: 加载结束时收起刷新头
 */
class PtrRecyclerViewHelper<T>(private val ptrFrameLayout: PtrFrameLayout) : RecyclerViewHelper<T>() {

    override fun onLoadFinished() {
        ptrFrameLayout.refreshComplete()
    }
}
