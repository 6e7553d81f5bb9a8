package com.torravel.foreign.wrist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

/**
 * 步数列表的分组间隔: 每周标题行上方留一条灰色间隔, 把各周分开
 */
class ActiveDivider(context: Context, val list: List<Any>) : RecyclerView.ItemDecoration() {

    private val height = (8 * context.resources.displayMetrics.density).toInt()

    private val paint = Paint().apply { color = context.resources.getColor(R.color.wrist_heart_divider) }

    private fun hasGap(position: Int): Boolean {
        val item = list.getOrNull(position)
        return item is WristHistoryDataResult.BraceletSportData && item.isTitle
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasGap(parent.getChildAdapterPosition(view))) {
            outRect.set(0, height, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasGap(parent.getChildAdapterPosition(child))) {
                c.drawRect(child.left.toFloat(), (child.top - height).toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}
