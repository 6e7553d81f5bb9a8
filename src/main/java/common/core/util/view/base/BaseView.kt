package common.core.util.view.base

import android.content.Context

/**
 * 界面基础接口: 上下文和刷新
 */
interface BaseView {
    fun getContext(): Context
    fun refreshView()
}
