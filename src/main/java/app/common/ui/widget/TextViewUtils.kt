/*
 * Applies the shared title and content text styles and highlights a phrase inside a text. The two
 * styles set a fixed sp size and a gray from the color resources. setFaqSpan colors each match of
 * the phrase.
 */
package app.common.ui.widget

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dravanex.brabelix.R

/**
 * 列表项和说明文字的统一样式
 */
object TextViewUtils {

    /** 列表项标题：16sp 深灰 */
    fun applyItemStyle(textView: TextView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Color is read through the view's own context, so it follows that context's resources.
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_gray_333333))
    }

    /** 说明文字：14sp 浅灰 */
    fun applyContentStyle(textView: TextView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_gray_999999))
    }

    /**
     * 整段用 textColor，其中每处 faq 原文用 faqColor 标出；找不到就整段一个颜色
     */
    fun setFaqSpan(textView: TextView, text: String, textColor: Int, faqColor: Int, faq: String) {
        val span = SpannableString(text)
        var start = text.indexOf(faq)
        // Marks each non-overlapping match and searches again just past the previous one: for "ab
        // ab" and "ab", spans cover 0 to 2 and 3 to 5.
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(faqColor), start, start + faq.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(faq, start + faq.length)
        }
        // Unmarked text takes the view's text color; only the matches carry a span.
        textView.setTextColor(textColor)
        textView.text = span
    }
}
