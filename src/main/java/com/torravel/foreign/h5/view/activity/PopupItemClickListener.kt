/*
 * Passes a clicked popup menu position to the MenuBean, then closes the popup.
 */
package com.torravel.foreign.h5.view.activity

import com.dravanex.jsbridge.model.MenuBean
import com.ui.widget.dialog.popup.CustomPopup
import common.ui.base.adapter.menu.MenuAdapter.OnItemClickListener

private class PopupItemClickListener(private val bean: MenuBean, private val popup: CustomPopup) : OnItemClickListener {
    override fun onClick(potion: Int) {
        // The bean gets the position while the popup is still showing, because dismiss comes
        // after.
        bean.invokeIndex(potion)
        popup.dismiss()
    }
}
