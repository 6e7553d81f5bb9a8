// Stand-in for Anko's view DSL (anko-sdk27): each call builds a real view, runs its block, then adds it to the
// enclosing layout, or makes it an Activity's content; built from a plain Context it is returned unattached.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

@PublishedApi
internal fun ViewManager.parentContext(): Context =
    (this as? ViewGroup)?.context ?: throw IllegalArgumentException("$this is the wrong parent")

/**
 * A parent that is not a ViewGroup, an AnkoContext included, throws IllegalArgumentException in
 * this stub, whereas Anko adds children to an AnkoContext too and throws AnkoException for other
 * parents.
 */
@PublishedApi
internal fun <T : View> ViewManager.addChild(view: T): T {
    (this as? ViewGroup)?.addView(view) ?: throw IllegalArgumentException("$this is the wrong parent")
    return view
}

@PublishedApi
internal fun verticalOf(ctx: Context) = _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    addChild(verticalOf(parentContext()).apply(init))

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    addChild(_LinearLayout(parentContext()).apply(init))

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
    addChild(TextView(parentContext()).apply(init))

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
    addChild(ImageView(parentContext()).apply(init))

inline fun ViewManager.space(init: Space.() -> Unit = {}): Space =
    addChild(Space(parentContext()).apply(init))

inline fun Context.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout = _RelativeLayout(this).apply(init)

inline fun Context.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = _FrameLayout(this).apply(init)

inline fun Activity.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    verticalOf(this).apply(init).also { setContentView(it) }

inline fun Activity.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    _LinearLayout(this).apply(init).also { setContentView(it) }
