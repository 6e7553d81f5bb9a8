package app.module.main.widget.recycler.helper.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项之间的分隔线, 左右可以留边
 */
class DividerDecoration private constructor(color: Int, private val height: Int,
        private val marginLeft: Float, private val marginRight: Float) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            c.drawRect(child.left + marginLeft, child.bottom.toFloat(), child.right - marginRight,
                    (child.bottom + height).toFloat(), paint)
        }
    }

    class Builder {
        private var color = Color.LTGRAY
        private var height = 1
        private var marginLeft = 0f
        private var marginRight = 0f

        fun color(color: Int): Builder {
            this.color = color
            return this
        }

        fun setColor(color: Int): Builder = color(color)

        fun setMarginLeft(margin: Float): Builder {
            marginLeft = margin
            return this
        }

        fun setMarginRight(margin: Float): Builder {
            marginRight = margin
            return this
        }

        fun build(): DividerDecoration = DividerDecoration(color, height, marginLeft, marginRight)
    }
}
