// Stand-in for Anko's view properties (anko-commons and anko-sdk27): setters over the Android view API.
package org.jetbrains.anko

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

// Write-only properties have no getter in Anko either.
private fun noGetter(name: String): Nothing = throw UnsupportedOperationException("'$name' has no getter")

/**
 * Getters of write-only properties throw UnsupportedOperationException here, where Anko throws its
 * own AnkoException; only backgroundDrawable, image and topPadding can be read.
 */
var TextView.textColor: Int
    get() = noGetter("textColor")
    set(v) = setTextColor(v)

var TextView.textColorResource: Int
    get() = noGetter("textColorResource")
    set(v) = setTextColor(context.getColor(v))

var View.backgroundColor: Int
    get() = noGetter("backgroundColor")
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(v) = setBackgroundResource(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) { background = v }

var ImageView.imageResource: Int
    get() = noGetter("imageResource")
    set(v) = setImageResource(v)

var ImageView.imageBitmap: Bitmap?
    get() = noGetter("imageBitmap")
    set(v) = setImageBitmap(v)

var ImageView.image: Drawable?
    get() = drawable
    set(v) = setImageDrawable(v)

var View.padding: Int
    get() = noGetter("padding")
    set(v) = setPadding(v, v, v, v)

var View.verticalPadding: Int
    get() = noGetter("verticalPadding")
    set(v) = setPadding(paddingLeft, v, paddingRight, v)

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter("horizontalMargin")
    set(v) { leftMargin = v; rightMargin = v }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = noGetter("verticalMargin")
    set(v) { topMargin = v; bottomMargin = v }

fun RelativeLayout.LayoutParams.below(view: View) = addRule(RelativeLayout.BELOW, view.id)

fun View.onClick(l: (v: View?) -> Unit) = setOnClickListener(l)
