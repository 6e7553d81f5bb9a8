/*
 * Supplies the title bar height in pixels, read from a dimension resource with its fraction
 * dropped by toInt.
 */
package com.torravel.foreign.titlebar

import android.content.Context
import com.dravanex.brabelix.R

internal class TitleBarHeight(val context: Context) : () -> Int {
    override fun invoke(): Int = context.resources.getDimension(R.dimen.title_bar_height).toInt()
}
