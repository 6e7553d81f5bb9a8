/*
 * Gives a TextView a rounded, filled, stroked background sized in dp-scaled pixels, then sets its
 * text color and size.
 */
package com.torravel.foreign.base.ext

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/**
 * 按钮样式: 圆角填充色, 文字颜色和大小, 描边颜色
 */
fun TextView.setButtonStyle(bgColor: Int, textColor: Int, textSize: Float, strokeColor: Int = bgColor, radiusDp: Float = 21f) {
    val density = resources.displayMetrics.density
    background = GradientDrawable().apply {
        setColor(bgColor)
        cornerRadius = radiusDp * density
        // Stroke is at least 1 px; density 0.75 truncates to 0, so 1 is used.
        setStroke(Math.max(1, density.toInt()), strokeColor)
    }
    setTextColor(textColor)
    this.textSize = textSize
}
