package com.ui.widget.dialog.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * 弹窗基类: 包一个 PopupWindow, 显示时把内容视图交给子类
 */
abstract class BasePopup<T : BasePopup<T>> {

    protected lateinit var context: Context
    private var layoutId = 0
    var popupWindow: PopupWindow? = null
        private set

    protected fun initWithContext(context: Context) {
        this.context = context
        onPopupInit()
    }

    @Suppress("UNCHECKED_CAST")
    fun setContentView(layoutId: Int): T {
        this.layoutId = layoutId
        return this as T
    }

    /** 在 anchor 下方显示 */
    @Suppress("UNCHECKED_CAST")
    fun showAsDropDown(anchor: View): T {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow = window
        onPopupShow(view, this as T)
        window.showAsDropDown(anchor)
        return this
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    abstract fun onPopupShow(view: View, popup: T)

    abstract fun onPopupInit()
}
