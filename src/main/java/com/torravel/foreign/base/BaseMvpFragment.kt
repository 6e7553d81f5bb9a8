/*
 * Base fragment that ties its presenter's lifecycle to whether the fragment is really on screen.
 * Visibility changes come from two sources, resume/pause and show/hide, and both are funnelled
 * into onShow and onHide, which resume or pause the presenter. The presenter is destroyed in
 * onDestroy. Subclasses supply the view through the two-argument onCreateView and provide the
 * presenter.
 */
package com.torravel.foreign.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import common.core.util.view.base.BaseView

/**
 * 带MVP模式的fragment基类
 * 泛型中的P是对应的PRESENTER,V是对应的VIEW
 */
abstract class BaseMvpFragment<P : BasePresenter<V>,  V : BasePresenter.PresenterView> : Fragment(),
    BaseView {

    override fun getContext(): Context {
        // Falls back to the application context when the fragment is detached, so callers never
        // receive null.
        return super.getContext() ?: BaseApplication.appContext
    }
    val ctx by lazy {
        // Throws if first read before the fragment is attached to an activity; after that the
        // first activity is cached.
        activity!!
    }
    //创建当前fragment的view
    abstract fun onCreateView(context: Context, inflater: LayoutInflater): View

    abstract val presenter: P

    /**
     * Uses ctx, so the view can only be built once an activity is attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = onCreateView(ctx, inflater)

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden){
            onHide()
        }else{
            onShow()
        }
    }

    override fun onPause() {
        super.onPause()
        // A hidden fragment was already paused through onHiddenChanged, so this check avoids
        // pausing the presenter twice.
        if(!isHidden){
            onHide()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden){
            onShow()
        }
    }

    open fun onShow() {
        presenter.resume()
    }
    open fun onHide() {
        presenter.pause()
    }

    override fun refreshView() {

    }

    /**
     * 获取主题色
     */
    fun getThemeColor(): Int{
        // Yields 0 when there is no activity or the application is not a BaseApplication.
        return (activity?.application as? BaseApplication)?.getThemeColor() ?: 0
    }
}
