/*
 * Lays its children side by side in a row and opens by scrolling its own content, not by moving
 * the children. The first child is measured at exactly the full width, and later ones at most that
 * width. So the second child sits just past the right edge until scrolled in. open scrolls by the
 * second child's width, and isOpen is true for any nonzero horizontal scroll.
 */
package app.common.main.ui.widget.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * 可左滑的列表项: 第一个子 view 是内容(占满宽度), 第二个是藏在右边的菜单(如删除); 打开时整体左移菜单的宽度
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    val isOpen: Boolean
        get() = scrollX != 0

    fun open() {
        // With only the content child there is nothing to reveal, so open does nothing.
        if (childCount > 1) scrollTo(getChildAt(1).measuredWidth, 0)
    }

    fun close() {
        scrollTo(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = if (i == 0) MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
            // Heights are measured unconstrained; the tallest child sets the height, then it is
            // resolved against the parent's spec.
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = Math.max(height, child.measuredHeight)
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Every child gets the layout's full height whatever its own measured height, and each
            // starts where the previous one ends.
            child.layout(left, 0, left + child.measuredWidth, b - t)
            left += child.measuredWidth
        }
    }
}
