/*
 * Popup built on BasePopup that passes each onPopupShow call, with the view and the popup, to an
 * optional OnViewListener, so callers can set up content without subclassing.
 */
package com.ui.widget.dialog.popup

import android.content.Context
import android.view.View

class CustomPopup : BasePopup<CustomPopup> {

    companion object FACTORY {
        fun create(context: Context): CustomPopup {
            return CustomPopup(context);
        }

        fun create(): CustomPopup {
            return CustomPopup();
        }
    }

    interface OnViewListener {
        fun onShow(view: View, popup: CustomPopup)
    }

    private var mOnViewListener: OnViewListener? = null

    constructor()
    /**
     * The Context constructor runs initWithContext, and the no-argument form does not.
     */
    constructor(context: Context) : super() {
        initWithContext(context)
    }

    /**
     * Returns this so the call can be chained after create.
     */
    fun setOnViewListener(listener: OnViewListener): CustomPopup {
        mOnViewListener = listener
        return this
    }

    override fun onPopupShow(view: View, popup: CustomPopup) {
        mOnViewListener?.onShow(view, popup)
    }

    override fun onPopupInit() {
    }
}
