/*
 * Sets the spacing of a TabLayout's tabs by reaching into each tab view's private text field.
 * After layout, every tab is sized to its text's width, gets equal side margins and a negative
 * bottom padding. Reflection failures are only printed.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitooo0.brabelixOmegafit0O0o

import android.widget.LinearLayout
import android.widget.TextView
import java.lang.reflect.Field
import com.google.android.material.tabs.TabLayout

object TabPadding {
    fun setTabPadding(tabLayout: TabLayout, padding: Int) {
        // Deferred with post so that the tab views exist and text widths are known when this runs.
        tabLayout.post {
            try {
                val slidingTabStrip = tabLayout.getChildAt(0) as LinearLayout
                val childCount = slidingTabStrip.childCount
                for (i in 0 until childCount) {
                    val taheTabView = slidingTabStrip.getChildAt(i)
                    // Looks up a declared field named mTextView. A tab class without it throws
                    // NoSuchFieldException, which stops the loop and leaves the remaining tabs
                    // unchanged.
                    val mTextViewField: Field = taheTabView.javaClass.getDeclaredField("mTextView")
                    mTextViewField.isAccessible = true
                    val mTextView = mTextViewField.get(taheTabView) as TextView // tab中的文字控件
                    taheTabView.setPadding(0, 0, 0, -20)
                    var width = mTextView.width
                    // A zero width means the text has not been laid out yet, so measure(0, 0)
                    // (unspecified on both axes) supplies its natural width instead.
                    if (width == 0) {
                        mTextView.measure(0, 0)
                        width = mTextView.measuredWidth
                    }
                    val params = taheTabView.layoutParams as LinearLayout.LayoutParams
                    params.width = width
                    params.leftMargin = padding
                    params.rightMargin = padding
                    taheTabView.layoutParams = params
                    taheTabView.invalidate()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}
