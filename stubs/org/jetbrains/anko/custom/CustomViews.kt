// Stand-in for Anko's ankoView (anko-sdk27 custom): builds a view from a factory, in a themed context when a theme is given.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val parent = this as? ViewGroup ?: throw IllegalArgumentException("$this is the wrong parent")
    val ctx = if (theme != 0) ContextThemeWrapper(parent.context, theme) else parent.context
    val view = factory(ctx)
    view.init()
    parent.addView(view)
    return view
}
