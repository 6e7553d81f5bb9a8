/*
 * Builds a new MenuPopupWindow on each showMenu call, shown as a dropdown under the anchor; a tap
 * dismisses it before passing the tapped text on.
 */
package app.module.common.widget.popup.menu

import android.content.Context
import android.view.View
import com.health.app.base.widget.popup.MenuPopupWindow

/**
 * 弹出菜单：按文字列出各项，点击某项后收起菜单并回调其文字
 */
class MenuPresenter(private val context: Context, private val themeColor: Int, private val items: List<String>,
                    private val onItemClick: (String) -> Unit) {

    fun showMenu(anchor: View) {
        // Every item gets 0 as the first value of its pair.
        val popup = MenuPopupWindow(context, themeColor, items.map { Pair(0, it) }, "")
        popup.setOnItemClickListener {
            popup.dismiss()
            onItemClick(it)
        }
        popup.showAsDropDown(anchor)
    }
}
