package app.main.feature.model.item

import android.content.Context
import app.core.base.unit.UnitUtils
import com.dravanex.brabelix.R

/**
 * 测量结果网格中的一项指标
 * type: 0 为等级 (value 是等级名的下标), 其他为数值; unit 是数值的单位
 * formatType 为 1 时只显示整数; status 为 0 的项可以点开 (为 1 时数值用黑色)
 * 二级指标另有: 与对比值的差 compareValue (isMore 为比它多), 标记文字 markText, 等级项的标记下标 markIndex
 */
class IndicateItem(
        var name: String = "",
        var value: Float = 0f,
        var unit: String = "",
        var type: Int = 1,
        var color: Int = 0,
        var iconRes: Int = 0,
        var hasValue: Boolean = false,
        var formatType: Int = 0,
        var status: Int = 0,
        var isLocked: Boolean = false,
        var isExpanded: Boolean = false,
        var compareValue: Float = 0f,
        var isMore: Boolean = false,
        var markText: String = "",
        var markIndex: Int = 0
) {
    /** 差值按这一项的单位显示, 不带正负号 */
    fun formatCompareValue(value: Float, context: Context): String {
        val label = UnitUtils.normalizeUnit(unit, context)
        val text = UnitUtils.formatForDisplay(Math.abs(value), label, type, context)
        return if (label == context.getString(R.string.system_weight_stlb)) text else text + label
    }
}
