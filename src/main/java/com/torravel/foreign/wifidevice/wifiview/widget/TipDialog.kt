/*
 * Builds a tip dialog from the base text dialog by restyling its views in code: a bold centred
 * title, a grey message and two equal-width buttons. The Builder's build creates a TipDialog and
 * copies title, content, click listener and main colour into it. It then hides both dividers and
 * the button bar's second child.
 */
package com.torravel.foreign.wifidevice.wifiview.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torravel.foreign.base.ext.setButtonStyle
import com.dravanex.brabelix.R
import org.jetbrains.anko.dip

class TipDialog(context: Context) : CustomTextDialog(context) {

    class Builder : CustomTextDialog.Builder() {
        override fun build(): TipDialog {
            return TipDialog(context).apply {
                // Both helpers use the button bar's resources and context; dip scales by screen
                // density, so dp(15) is 30 px at density 2.0.
                val color = { id: Int -> dialogBtnBar.resources.getColor(id) }
                val dp = { value: Int -> dialogBtnBar.context.dip(value) }
                setTitle(title)
                clickListener = this@Builder.clickListener
                // Touching outside the dialog does not dismiss it.
                setCanceledOnTouchOutside(false)
                findViewById<View>(R.id.custom_text_dialog_divider).visibility = View.GONE
                findViewById<View>(R.id.base_custom_dialog_divider).visibility = View.GONE

                findViewById<TextView>(R.id.tipsTv).apply {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textSize = 22f
                    setTextColor(color(R.color.color_gray_1a1a1a))
                    // Bottom gravity holds the title text against the message below when the view
                    // is taller than its text.
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dp(15)
                    }
                }
                mTextView.apply {
                    text = this@Builder.content
                    textSize = 17f
                    setTextColor(color(R.color.color_gray_4d4d4d))
                    gravity = Gravity.CENTER_HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(dp(30), dp(25), dp(35), dp(30))
                    }
                }
                //两个按钮
                buttons[0].apply{
                    setButtonStyle(color(R.color.white), color(R.color.color_gray_1a1a1a), 17f,color(R.color.gray_divider_line))
                    // Width 0 with weight 1 on both buttons splits the bar evenly between them;
                    // with margins 15|0 here and 15|15 below, the gap between them is 15 dp.
                    layoutParams = LinearLayout.LayoutParams(0, dp(42)).apply {
                        weight = 1f
                        setMargins(dp(15), 0, dp(0), dp(20))
                    }
                }
                buttons[1].apply {
                    // The second button takes the builder's mainColor for both its first and last
                    // style arguments.
                    setButtonStyle(this@Builder.mainColor, color(R.color.white), 17f,this@Builder.mainColor)
                    layoutParams = LinearLayout.LayoutParams(0, dp(42)).apply {
                        weight = 1f
                        setMargins(dp(15), dp(0), dp(15), dp(20))
                    }
                }

                dialogBtnBar.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The bar's child at index 1 is hidden after both buttons are styled.
                dialogBtnBar.getChildAt(1).visibility = View.GONE

            }
        }
    }
}
