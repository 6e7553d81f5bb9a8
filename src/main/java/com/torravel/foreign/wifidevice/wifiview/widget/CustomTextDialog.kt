/*
 * Two-button text dialog inflated from custom_text_dialog, usually assembled through Builder. The
 * constructor looks up the button bar, the content view and both buttons. Each button first
 * dismisses the dialog and then calls the ButtonClickListener, which may be null. Builder collects
 * the title, content, button texts, color and listener, and build creates the dialog and applies
 * them all in one pass.
 */
package com.torravel.foreign.wifidevice.wifiview.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.brabelix.R

/**
 * 文字对话框: 标题, 内容, 取消/确定两个按钮
 */
open class CustomTextDialog(context: Context) : Dialog(context) {

    interface ButtonClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    val dialogBtnBar: LinearLayout
    val mTextView: TextView
    val buttons: List<Button>
    var clickListener: ButtonClickListener? = null

    init {
        setContentView(R.layout.custom_text_dialog)
        dialogBtnBar = findViewById(R.id.dialog_btn_bar)
        mTextView = findViewById(R.id.custom_text_dialog_content)
        // Order matters: index 0 is the negative button and index 1 the positive one, and Builder
        // relies on this for texts and color.
        buttons = listOf(findViewById(R.id.dialog_negative_btn), findViewById(R.id.dialog_positive_btn))
        buttons[0].setOnClickListener {
            dismiss()
            clickListener?.onNegativeClick()
        }
        buttons[1].setOnClickListener {
            dismiss()
            clickListener?.onPositiveClick()
        }
    }

    override fun setTitle(title: CharSequence?) {
        val tipsTv = findViewById<TextView>(R.id.tipsTv)
        tipsTv.text = title
        // A null or empty title hides the title view instead of leaving a blank line.
        tipsTv.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    open class Builder {
        /**
         * Must be set through context before build, otherwise reading the lateinit property
         * throws.
         */
        lateinit var context: Context
        var title: String? = null
        var content: String? = null
        var mainColor: Int = Color.BLACK
        var clickListener: ButtonClickListener? = null
        private var texts: Array<out String> = emptyArray()

        fun title(title: String?) = apply { this.title = title }
        fun content(content: String?) = apply { this.content = content }
        fun themeColor(color: Int) = apply { mainColor = color }
        fun buttonClickListener(listener: ButtonClickListener?) = apply { clickListener = listener }
        fun buttonTexts(vararg texts: String) = apply { this.texts = texts }
        fun context(context: Context) = apply { this.context = context }

        open fun build(): CustomTextDialog {
            return CustomTextDialog(context).also { dialog ->
                dialog.setTitle(title)
                dialog.mTextView.text = content
                // Extra texts are dropped: ("No", "Yes", "Later") labels the two buttons and
                // ignores the third; passing fewer leaves the layout's own texts.
                texts.forEachIndexed { i, text -> if (i < dialog.buttons.size) dialog.buttons[i].text = text }
                dialog.buttons[1].setTextColor(mainColor)
                dialog.clickListener = clickListener
            }
        }
    }
}
