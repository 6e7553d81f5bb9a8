/*
 * When the popup shows its view, this fills the popup's RecyclerView with the given MenuAdapter as
 * a vertical list.
 */
package com.torravel.foreign.h5.view.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R
import common.ui.base.adapter.menu.MenuAdapter
import com.ui.widget.dialog.popup.CustomPopup
import com.ui.widget.dialog.popup.CustomPopup.OnViewListener

private class PopupRecyclerSetup(
    private val context: Context,
    private val adapter: MenuAdapter
) : OnViewListener {
    override fun onShow(view: View, popup: CustomPopup) {
        // The list is looked up by id inside the popup's own view, so that layout must contain
        // h5_ppw_rv.
        val recyclerView = view.findViewById<RecyclerView>(R.id.h5_ppw_rv)
        // The list is vertical and not reversed, so items run top to bottom in adapter order.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }
}
