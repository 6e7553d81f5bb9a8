/*
 * Builds a vertical list of text rows in code, with an optional grey title row, and shows it as a
 * focusable white popup. The click callback is read at click time, so it can be set after
 * construction.
 */
package com.health.app.base.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * 右上角弹出菜单，每项是 (id, 文字)；点击某项回调其文字
 */
class MenuPopupWindow(context: Context, themeColor: Int, items: List<Pair<Int, String>>,
                      title: String, markAll: Boolean = false) : PopupWindow(context) {

    /**
     * Null until setOnItemClickListener is called, so taps before that do nothing.
     */
    private var itemClickListener: ((String) -> Unit)? = null

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // 12 dp converted to pixels: at density 3 this is 36 px, used on all four sides of every
        // row.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        // An empty title adds no header row; markAll still marks items[0], because the index
        // counts items only.
        if (title.isNotEmpty()) {
            root.addView(TextView(context).apply {
                text = title
                setTextColor(Color.GRAY)
                setPadding(padding, padding, padding, padding)
            })
        }
        items.forEachIndexed { index, item ->
            root.addView(TextView(context).apply {
                text = item.second
                // markAll 时第一项（全部已读）用主题色突出
                setTextColor(if (markAll && index == 0) themeColor else Color.BLACK)
                setPadding(padding, padding, padding, padding)
                // The callback receives the item's text, not its id.
                setOnClickListener { itemClickListener?.invoke(item.second) }
            })
        }
        contentView = root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        itemClickListener = listener
    }
}
