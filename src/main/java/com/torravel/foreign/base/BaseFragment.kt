/*
 * Tab page whose view comes from initView instead of a layout id, so getLayoutId returns 0 and
 * initViews does nothing. onVisible runs on resume when the page is not hidden, and when it is
 * shown again. This class calls onInvisible only when the page is hidden, not on pause, so
 * onVisible can come twice in a row.
 */
package com.torravel.foreign.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.titlebar.TitleBar

/**
 * 选项卡页面的基类: 页面自己建视图, 有自己的 presenter; 显示/隐藏时调用 onVisible/onInvisible
 */
abstract class BaseFragment<P, V> : TabFragment(), BasePresenter.View {

    abstract val presenter: P

    abstract val titleBar: TitleBar?

    override val ctx: Context get() = requireContext()

    override fun startActivity(intent: Intent) = super<TabFragment>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<TabFragment>.startActivityAndFinish(intent)

    abstract fun initView(context: Context, inflater: LayoutInflater): View

    override fun getLayoutId(): Int = 0

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            initView(requireContext(), inflater)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onInvisible() else onVisible()
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab that resumes with its activity does not report itself as visible.
        if (!isHidden) onVisible()
    }

    open fun onVisible() {}

    open fun onInvisible() {}

    /** 与 BaseActivity 一样, 页面默认不显示错误 */
    open fun showError() {}

    /** 重新加载页面的数据 */
    open fun refresh() {}
}
