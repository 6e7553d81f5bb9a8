/*
 * Layout-params callback that pins a RelativeLayout child to its parent's bottom edge.
 */
package com.torravel.foreign.titlebar

import android.widget.RelativeLayout

internal object AlignParentBottomRule : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(p1: RelativeLayout.LayoutParams) = p1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
}
