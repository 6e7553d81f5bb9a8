package app.main.util.value

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dravanex.brabelix.R

/**
 * 指标数值的显示
 */
object ValueUtil {

    /** 没有数值的指标用的颜色 */
    fun defaultColor(context: Context): Int = ContextCompat.getColor(context, R.color.color_gray_999999)

    /** 数值 (size sp) 后面接单位 (unitSize sp), 同一颜色 */
    fun TextView.setValue(value: String, size: Int, color: Int, unit: String, unitSize: Int) {
        val text = SpannableString(value + unit)
        text.setSpan(AbsoluteSizeSpan(size, true), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (unit.isNotEmpty()) {
            text.setSpan(AbsoluteSizeSpan(unitSize, true), value.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
        setTextColor(color)
    }
}
