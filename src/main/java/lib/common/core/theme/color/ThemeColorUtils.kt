/*
 * Supplies screen colors through static calls that Java can use. Status bar and
 * selected-background colors come from the theme color returned by the application object, so they
 * follow the chosen theme. The rest are fixed values or color resources that do not change with
 * the theme.
 */
package lib.common.core.theme.color

import android.content.Context
import android.graphics.Color
import com.torravel.foreign.base.BaseApplication
import com.dravanex.brabelix.R

/**
 * 主题相关颜色
 */
class ThemeColorUtils {

    companion object {
        /**
         * Requires the application context to be a BaseApplication; otherwise the cast throws
         * ClassCastException.
         */
        @JvmStatic
        fun getThemeColor(context: Context): Int = (context.applicationContext as BaseApplication).getThemeColor()

        /** 状态栏与标题栏同色 */
        @JvmStatic
        fun getStatusBarColor(context: Context): Int = getThemeColor(context)

        /**
         * The same fixed light gray for every context and theme.
         */
        @JvmStatic
        fun getDividerColor(context: Context): Int = Color.parseColor("#E5E5E5")

        /** 选中项背景用主题色 */
        @JvmStatic
        fun getBgColor(context: Context): Int = getThemeColor(context)

        /**
         * Fixed white, whatever the theme.
         */
        @JvmStatic
        fun getTextColor(context: Context): Int = Color.WHITE

        /** 列表页底色，白色的行在其上 */
        @JvmStatic
        fun getBackgroundColor(context: Context): Int = context.getColor(R.color.color_gray_eeeeee)

        @JvmStatic
        fun getPrimaryTextColor(context: Context): Int = context.getColor(R.color.color_gray_333333)

        @JvmStatic
        fun getSecondaryTextColor(context: Context): Int = context.getColor(R.color.color_gray_999999)

        /** 没有数值的指标用灰色 */
        @JvmStatic
        fun getNoValueColor(context: Context): Int = context.getColor(R.color.color_c1c1c1)
    }
}
