package app.main.feature.model.item

/**
 * 测量结果网格中的一项指标
 * valueType: 0 为等级 (value 是等级名的下标), 其他为数值; valueText 是数值的单位
 * formatType 为 1 时只显示整数; sectionType 为 0 的项可以点开
 */
class IndicateItem(
        var name: String = "",
        var value: Float = 0f,
        var valueText: String = "",
        var valueType: Int = 1,
        var color: Int = 0,
        var iconRes: Int = 0,
        var isValid: Boolean = false,
        var formatType: Int = 0,
        var sectionType: Int = 0,
        var isLocked: Boolean = false,
        var expanded: Boolean = false
)
