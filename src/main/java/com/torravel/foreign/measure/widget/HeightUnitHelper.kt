/*
 * Reads the stored height-unit preference, which falls back to "inch" when unset, and uses it to
 * convert and format height values for display.
 */
package com.torravel.foreign.measure.widget

import app.core.base.common.utils.number.NumberUtils
import app.module.feature.common.util.storage.SpHelper as PrefsHelper

object HeightUnitHelper {
    fun getHeightUnit(): String {
        return PrefsHelper.getString(
            "unit_height",
            "inch"
        )
    }

    // 获取输出格式化身高
    fun formatHeight(height: Float): String {
        // The unit is read again on every call, so a changed preference takes effect immediately;
        // the unit string is appended with no separator.
        val unit: String = PrefsHelper.getString(
            "unit_height",
            "inch"
        )
        if (unit == "inch") {
            return NumberUtils.formatDecimal(
                NumberUtils.cmToInch(height),
                1
            ) + unit
        } else {
            return NumberUtils.formatDecimal(
                height,
                1
            ) + unit
        }
    }

    // 获取按单位换算后的身高
    fun convertHeight(height: Float): Float {
        var height = height
        val unit: String = PrefsHelper.getString(
            "unit_height",
            "inch"
        )
        // Only the "inch" setting converts the value; any other stored unit returns the input
        // unconverted, only rounded.
        if (unit == "inch") {
            height =
                NumberUtils.cmToInch(height)
        }

        return NumberUtils.round(height)
    }
}
