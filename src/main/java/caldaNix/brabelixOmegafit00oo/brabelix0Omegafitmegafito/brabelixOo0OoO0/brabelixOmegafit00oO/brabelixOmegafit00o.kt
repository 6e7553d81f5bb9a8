/*
 * Derives theme colors: one function maps a saved theme index to a color resource, one replaces a
 * color's alpha, and one formats the application's theme color as hex. They share no state and can
 * be called in any order.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.brabelixOmegafit00oO

import android.content.Context
import android.graphics.Color

import com.torravel.foreign.base.BaseApplication
import com.dravanex.brabelix.R

import app.module.feature.common.util.storage.SpHelper
import sdk.ble.common.utils.LogUtils

object brabelixOmegafit00o {

    /**
     * Returns the color resource of the saved theme color, or white if it can't be found.
     */
    fun brabelix0Omegafitmegafito(context: Context): Int {

        val list = "#03a9f4,#89ce5c,#006BAF,#D14683,#EE5B45,#9B539C,#00C99D,#FFA827,#8582A4,#F64B73,#F093BC,#2F2F89".split(",")

        // The default index is that of the first entry, 0, and is used when no index is saved.
        val currentSpIndex = list.indexOf("#03a9f4")

        val index = SpHelper.getInt("sp_key_theme_color_index", currentSpIndex)
        var result = R.color.white

        try {
            // An index outside 0..11 throws here; the catch logs it and white is returned. For
            // "#89CE5C" the next steps give the resource name "theme_89ce5c".
            var color = list[index]
            color = color.toLowerCase()
            color = color.replace("#", "theme_")

            val identifier =
                context.resources.getIdentifier(color, "color", context.packageName)
            // getIdentifier returns 0 when no resource has that name, so white stays.
            if (identifier != 0) {
                result = identifier
            }

        } catch (e: Exception) {
            LogUtils.log(brabelixOmegafit00o::class.java.simpleName, e.toString())
        }

        return result

    }
    /**
     * Returns the color with the given alpha.
     */
    fun brabelixOmegafit00Oo(themeColor: Int, alpha: Int): Int {
        val red = Color.red(themeColor)
        val green = Color.green(themeColor)
        val blue = Color.blue(themeColor)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * Returns the app's theme color as an upper-case "#RRGGBB" string.
     */
    fun caldaNix(): String {

        val color = BaseApplication.getInstance().getThemeColor()

        var red = Integer.toHexString(Color.red(color))
        var green = Integer.toHexString(Color.green(color))
        var blue = Integer.toHexString(Color.blue(color))

        // Integer.toHexString drops leading zeros, so a channel of 5 gives "5" and is padded to
        // "05"; this keeps the result at seven characters.
        if (red.length == 1) {
            red = "0$red"
        }

        if (green.length == 1) {
            green = "0$green"
        }

        if (blue.length == 1) {
            blue = "0$blue"
        }

        return "#" + red.toUpperCase() + green.toUpperCase() + blue.toUpperCase()
    }
}
