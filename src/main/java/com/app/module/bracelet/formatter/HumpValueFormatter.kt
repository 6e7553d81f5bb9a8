package com.app.module.bracelet.formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * Labels the step axis only at the middle value and at the peak (twice the middle).
 */
class HumpValueFormatter(private val middleValue: Float) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return when (value) {
            middleValue -> formatLabel(middleValue, 1)
            middleValue * 2 -> formatLabel(middleValue, 2)
            else -> ""
        }
    }

    /**
     * The label of the line at multiple times the value, as a whole number: (2500f, 2) gives "5000".
     */
    fun formatLabel(value: Float, multiple: Int): String {
        return (value * multiple).toInt().toString()
    }
}
