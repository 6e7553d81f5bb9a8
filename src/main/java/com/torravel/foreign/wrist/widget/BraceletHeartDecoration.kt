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
 * 心率列表的分隔线: 一周内的每天之间画一条细线, 一周最后一天(lineEnd)和标题行下不画
 */
class BraceletHeartDecoration(context: Context, val list: List<WristHistoryDataResult.BraceletHeartData>) :
    RecyclerView.ItemDecoration() {

    private val height = Math.max(1, (context.resources.displayMetrics.density).toInt())

    private val paint = Paint().apply { color = context.resources.getColor(R.color.wrist_heart_divider) }

    private fun hasLine(position: Int): Boolean {
        val item = list.getOrNull(position) ?: return false
        return !item.isTitle && !item.lineEnd
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasLine(parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, height)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasLine(parent.getChildAdapterPosition(child))) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + height).toFloat(), paint)
            }
        }
    }
}
