/*
 * Sets size and colour together; the Int goes to setTextColor.
 */
package app.module.widget.style

import android.widget.TextView

/** 文字大小 (sp) 和颜色 */
fun TextView.setTextStyle(textSize: Float, textColorStateList: Int) {
    this.textSize = textSize
    setTextColor(textColorStateList)
}
