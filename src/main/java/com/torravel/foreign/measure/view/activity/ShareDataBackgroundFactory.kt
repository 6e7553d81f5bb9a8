/*
 * Supplies a new, plain white GradientDrawable each time it is invoked, for use as a background.
 */
package com.torravel.foreign.measure.view.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

internal object ShareDataBackgroundFactory : () -> GradientDrawable {
    override fun invoke(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.WHITE)
        }
    }
}
