/*
 * Adds two RelativeLayout rules so the child sits horizontally centered at the parent's bottom.
 */
package com.torravel.foreign.titlebar

import android.widget.RelativeLayout

internal object CenterBottomRule : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(p1: RelativeLayout.LayoutParams) {
        p1.addRule(RelativeLayout.CENTER_HORIZONTAL)
        p1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    }
}
