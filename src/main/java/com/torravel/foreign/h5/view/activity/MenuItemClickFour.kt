/*
 * A click callback that ignores the clicked view, which may be null, and invokes the bound
 * MenuBean.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

private class MenuItemClickFour(private val bean: MenuBean) : (View?) -> Unit {
    override fun invoke(it: View?) {
        bean.invoke()
    }
}
