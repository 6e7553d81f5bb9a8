/*
 * Adds space below each grid item and draws a horizontal line through the middle of that gap.
 * getItemOffsets and onDraw both consult isLastRow, so the final row gets neither space nor line
 * unless showLastLine is set. Instances come only from Builder.
 */
package app.shared.core.widget.recycler.decoration.grid

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格分隔线: 行与行之间留 space, 分隔线画在间隔中间; 最后一行的线只在 showLastLine 时画
 */
class GridItemDecoration private constructor(val space: Int, val showLastLine: Boolean,
                                             val lineWidth: Float, val color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        // The qualified name is needed because inside apply a bare color would be the Paint's own
        // property.
        color = this@GridItemDecoration.color
        strokeWidth = lineWidth
    }

    private fun isLastRow(parent: RecyclerView, position: Int): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Compares row numbers by integer division: with 7 items and span 3 the last row is 6/3 =
        // 2, so position 6 counts and position 5 does not. Without a GridLayoutManager the span is
        // 1, and only the final item qualifies.
        return position / span == (count - 1) / span
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, 0, 0, if (!showLastLine && isLastRow(parent, position)) 0 else space)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!showLastLine && isLastRow(parent, parent.getChildAdapterPosition(child))) continue
            val y = child.bottom + space / 2f
            c.drawLine(child.left.toFloat(), y, child.right.toFloat(), y, paint)
        }
    }

    class Builder {
        private var space = 0
        private var showLastLine = false
        private var lineWidth = 1f
        private var color = 0

        fun setSpace(space: Int) = apply { this.space = space }

        fun setShowLastLine(show: Boolean) = apply { showLastLine = show }

        fun setLineWidth(width: Float) = apply { lineWidth = width }

        fun setColor(color: Int) = apply { this.color = color }

        fun build() = GridItemDecoration(space, showLastLine, lineWidth, color)
    }
}
