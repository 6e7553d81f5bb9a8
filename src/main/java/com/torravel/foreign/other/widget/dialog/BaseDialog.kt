/*
 * Base class for dialogs in the dialog_custom style, with a click callback that receives a
 * button's index.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import com.dravanex.brabelix.R

/**
 * 对话框基类：按钮从左到右编号 0,1...
 */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.dialog_custom) {

    fun interface ButtonClickListener {
        fun onClick(which: Int)
    }

    /**
     * 两个按钮的对话框用：0 为取消，1 为确定
     */
    abstract class ButtonListener : ButtonClickListener {
        override fun onClick(which: Int) {
            // Index 1 is positive; 0 and every other index go to onNegativeClick, which does
            // nothing unless overridden.
            if (which == 1) onPositiveClick() else onNegativeClick()
        }

        abstract fun onPositiveClick()

        open fun onNegativeClick() {
        }
    }
}
