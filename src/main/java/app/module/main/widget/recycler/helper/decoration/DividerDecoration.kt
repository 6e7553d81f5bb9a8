package app.module.main.widget.recycler.helper.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项之间的分隔线
 */
class DividerDecoration private constructor(color: Int, private val height: Int,
        private val leftMargin: Int, private val rightMargin: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            c.drawRect((child.left + leftMargin).toFloat(), child.bottom.toFloat(), (child.right - rightMargin).toFloat(),
                    (child.bottom + height).toFloat(), paint)
        }
    }

    class Builder {
        private var color = Color.LTGRAY
        private var height = 1
        private var leftMargin = 0
        private var rightMargin = 0

        fun color(color: Int): Builder {
            this.color = color
            return this
        }

        fun setColor(color: Int): Builder = color(color)

        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        /** 线两端留白 */
        fun setLeftMargin(margin: Int): Builder {
            leftMargin = margin
            return this
        }

        fun setRightMargin(margin: Int): Builder {
            rightMargin = margin
            return this
        }

        fun build(): DividerDecoration = DividerDecoration(color, height, leftMargin, rightMargin)
    }
}
