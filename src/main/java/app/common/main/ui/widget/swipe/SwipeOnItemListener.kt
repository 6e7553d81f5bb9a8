/*
 * Watches touches on a RecyclerView to open and close SwipeItemLayout rows. On a down it remembers
 * the row under the finger and closes any other open row. The first move past the touch slop opens
 * that row when dragged left or closes it when dragged right, and then the gesture is intercepted.
 * One open row is tracked at a time, and delete requests are passed to the callback.
 */
package app.common.main.ui.widget.swipe

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表的左滑: 左滑打开按下的那一项(同时只开一项), 右滑或按别处关闭; 菜单里的删除交给 Callback
 */
class SwipeOnItemListener : RecyclerView.OnItemTouchListener {

    interface Callback {
        fun onDeleteItem(curSwipeItemView: SwipeItemLayout?, noticeType: Int)
    }

    private var callback: Callback? = null
    /**
     * The row left open by a leftward swipe; cleared by reset or by a rightward swipe on that row.
     */
    private var openItem: SwipeItemLayout? = null
    /**
     * The row a gesture may still act on; set on down, cleared once the swipe acts.
     */
    private var touchItem: SwipeItemLayout? = null
    private var downX = 0f

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    // 菜单里的删除按钮调用
    fun delete(item: SwipeItemLayout, noticeType: Int) {
        callback?.onDeleteItem(item, noticeType)
    }

    fun reset() {
        openItem?.close()
        openItem = null
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                // Rows that are not SwipeItemLayout give null, so no swipe starts on them.
                touchItem = rv.findChildViewUnder(e.x, e.y) as? SwipeItemLayout
                // A down on the open row itself leaves it open.
                if (openItem != null && openItem != touchItem) reset()
            }
            MotionEvent.ACTION_MOVE -> {
                val item = touchItem ?: return false
                val dx = e.x - downX
                // Moves within the slop leave the gesture to the row: with a 16px slop, a 10px
                // drag does nothing.
                if (Math.abs(dx) > ViewConfiguration.get(rv.context).scaledTouchSlop) {
                    if (dx < 0) {
                        item.open()
                        openItem = item
                    } else {
                        item.close()
                        if (openItem == item) openItem = null
                    }
                    // Clearing touchItem makes the swipe act once; later moves in the same gesture
                    // return false.
                    touchItem = null
                    return true
                }
            }
        }
        return false
    }

    /**
     * After interception the rest of the gesture arrives here and is ignored.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
