package app.health.core.girth.util.unit

import app.health.core.common.util.length.cmToInch

// 默认值以 cm 给出; unit 0 为 cm, 其他为 inch
fun defaultValueInUnit(valueCm: Float, unit: Int): Float = if (unit == 0) valueCm else cmToInch(valueCm)
