package app.core.feature.measure.indicator.holder

import app.main.feature.model.item.IndicateItem

// The names this row reads for the grid item's fields
val IndicateItem.isValid get() = hasValue
val IndicateItem.level get() = type
val IndicateItem.valueType get() = formatType
val IndicateItem.isAbove get() = isMore
val IndicateItem.diff get() = compareValue
val IndicateItem.levelIndex get() = markIndex
