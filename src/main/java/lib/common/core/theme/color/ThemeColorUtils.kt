package lib.common.core.theme.color

import android.content.Context
import android.graphics.Color
import com.torravel.foreign.base.BaseApplication

/**
 * 主题相关颜色
 */
class ThemeColorUtils {

    companion object {
        @JvmStatic
        fun getThemeColor(context: Context): Int = (context.applicationContext as BaseApplication).getThemeColor()

        /** 状态栏与标题栏同色 */
        @JvmStatic
        fun getStatusBarColor(context: Context): Int = getThemeColor(context)

        @JvmStatic
        fun getDividerColor(context: Context): Int = Color.parseColor("#E5E5E5")

        /** 选中项背景用主题色 */
        @JvmStatic
        fun getBgColor(context: Context): Int = getThemeColor(context)

        @JvmStatic
        fun getTextColor(context: Context): Int = Color.WHITE
    }
}
