/*
 * Reserves and paints divider strips for a RecyclerView: getItemOffsets makes room below every
 * item and, with drawFirst, above adapter position 0, and onDraw fills those strips with one paint
 * colour. Only the strips below items are inset by the left and right margins. The private
 * constructor makes Builder the only way in, defaulting to a 1px light-gray line with no extra top
 * or bottom line.
 */
package app.module.main.widget.recycler.helper.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项之间的分隔线, 左右可以留边; 也可以在第一项之前(drawFirst)和最后一项之后(drawLast)各画一条
 */
class DividerDecoration private constructor(color: Int, private val height: Int,
        private val drawFirst: Boolean, private val drawLast: Boolean,
        private val marginLeft: Float, private val marginRight: Float) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space above is added only to the adapter's first item, so the top line sits above the
        // list rather than between items.
        val top = if (drawFirst && parent.getChildAdapterPosition(view) == 0) height else 0
        // Every item, the last included, gets height below it; drawLast only governs painting, so
        // with drawLast false the gap after the last item stays empty.
        outRect.set(0, top, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            // Compares the adapter position with state.itemCount - 1, e.g. with 10 items position
            // 9 is skipped.
            if (!drawLast && parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            c.drawRect(child.left + marginLeft, child.bottom.toFloat(), child.right - marginRight,
                    (child.bottom + height).toFloat(), paint)
        }
        if (drawFirst && parent.childCount > 0) {
            val first = parent.getChildAt(0)
            // The strip goes above whichever child is first on screen and ignores the margins.
            c.drawRect(first.left.toFloat(), (first.top - height).toFloat(), first.right.toFloat(), first.top.toFloat(), paint)
        }
    }

    class Builder {
        private var color = Color.LTGRAY
        /**
         * In pixels, used both as the gap between items and as the line's thickness.
         */
        private var height = 1
        private var drawFirst = false
        private var drawLast = false
        private var marginLeft = 0f
        private var marginRight = 0f

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }

        fun setSpace(space: Int): Builder {
            height = space
            return this
        }

        fun setDrawFirst(draw: Boolean): Builder {
            drawFirst = draw
            return this
        }

        fun setDrawLast(draw: Boolean): Builder {
            drawLast = draw
            return this
        }

        /** 线两端留白 */
        fun setMarginLeft(margin: Float): Builder {
            marginLeft = margin
            return this
        }

        fun setMarginRight(margin: Float): Builder {
            marginRight = margin
            return this
        }

        fun build(): DividerDecoration = DividerDecoration(color, height, drawFirst, drawLast, marginLeft, marginRight)
    }
}
