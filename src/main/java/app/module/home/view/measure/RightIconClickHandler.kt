/*
 * Click handler that opens the presenter's menu anchored on the title bar's right icon, ignoring
 * which view was clicked.
 */
package app.module.home.view.measure

import android.view.View
import app.module.common.widget.popup.menu.MenuPresenter
import com.torravel.foreign.titlebar.TitleBar

/**
 * Function1的匿名类，点击标题栏右侧图标
 */
class RightIconClickHandler(private val presenter: MenuPresenter, private val titleBar: TitleBar) : (View?) -> Unit {
    override fun invoke(sharedIv: View?) {
        presenter.showMenu(titleBar.rightIv)
    }
}
