/*
 * Extends BasePresenter.View with a single callback that receives the FeedBackItem list.
 */
package app.main.module.presentation.system.presenter

import com.torravel.foreign.base.BasePresenter

/**
 * 意见反馈的类型列表: presenter 把要显示的各项交给界面
 */
interface FeedBackView : BasePresenter.View {
    fun setItems(items: List<FeedBackItem>)
}
