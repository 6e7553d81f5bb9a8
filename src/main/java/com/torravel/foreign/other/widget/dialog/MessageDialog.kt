/*
 * Builds a message dialog from a Builder that holds a title, content, a cancelable flag and a row
 * of text buttons from buttonTexts. build turns any resource ids into text using the context. The
 * constructor then inflates dialog_message and adds one button per text. Each button dismisses the
 * dialog and then reports its index to the listener.
 */
package com.torravel.foreign.other.widget.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.brabelix.R

/**
 * 提示对话框：可选标题、内容和一到两个按钮，点击按钮后关闭
 */
class MessageDialog private constructor(context: Context, builder: Builder) : BaseDialog(context) {

    init {
        setContentView(R.layout.dialog_message)
        setCancelable(builder.cancelable)
        val titleTv = findViewById<TextView>(R.id.tv_title)
        titleTv.text = builder.title
        // A null or empty title hides the title view instead of leaving a blank line.
        titleTv.visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_des).text = builder.content
        val buttonLayout = findViewById<LinearLayout>(R.id.button_layout)
        builder.buttonTexts.forEachIndexed { index, text ->
            val button = TextView(context)
            button.text = text
            button.textAlignment = View.TEXT_ALIGNMENT_CENTER
            button.setPadding(0, 30, 0, 30)
            // Colors match buttons by index; buttons beyond the color list keep the default text
            // color.
            builder.buttonColors.getOrNull(index)?.let { button.setTextColor(context.resources.getColor(it, null)) }
            button.setOnClickListener {
                dismiss()
                builder.listener?.onClick(index)
            }
            // Zero width with weight 1 shares the row equally, so two buttons each take half of
            // it.
            buttonLayout.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    class Builder {
        internal var context: Context? = null
        internal var title: CharSequence? = null
        internal var content: CharSequence? = null
        private var titleRes = 0
        private var contentRes = 0
        private var textRes: IntArray? = null
        internal var buttonTexts: List<CharSequence> = emptyList()
        internal var buttonColors: List<Int> = emptyList()
        internal var listener: ButtonClickListener? = null
        internal var cancelable = true

        fun setContext(context: Context) = apply { this.context = context }
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        /**
         * A nonzero resource id overrides any CharSequence title at build, even one set later,
         * because titleRes is never cleared; the same holds for content.
         */
        fun setTitle(resId: Int) = apply { titleRes = resId }
        fun setContent(content: CharSequence?) = apply { this.content = content }
        fun setContent(resId: Int) = apply { contentRes = resId }
        fun setButtonTexts(vararg texts: CharSequence) = apply { buttonTexts = texts.toList() }
        /**
         * Resource ids likewise replace CharSequence button texts at build, whatever the call
         * order.
         */
        fun setButtonTexts(vararg resIds: Int) = apply { textRes = resIds }

        /** 颜色资源id，按按钮顺序 */
        fun setButtonColors(vararg colorRes: Int) = apply { buttonColors = colorRes.toList() }
        fun setClickListener(listener: ButtonClickListener?) = apply { this.listener = listener }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /**
         * 资源id在这里才读取，所以setContext可以在任何位置调用
         */
        fun build(): MessageDialog {
            val ctx = context ?: throw IllegalStateException("setContext must be called before build")
            if (titleRes != 0) title = ctx.getString(titleRes)
            if (contentRes != 0) content = ctx.getString(contentRes)
            textRes?.let { ids -> buttonTexts = ids.map { ctx.getString(it) } }
            return MessageDialog(ctx, this)
        }
    }
}
