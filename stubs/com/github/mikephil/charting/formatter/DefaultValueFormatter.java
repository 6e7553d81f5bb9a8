// Stand-in for MPAndroidChart's DefaultValueFormatter: a fixed number of decimals.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public class DefaultValueFormatter implements IValueFormatter, IAxisValueFormatter {
    private final int digits;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // There is no thousands grouping here: 1234.5 with one digit gives "1234.5", where
        // MPAndroidChart's pattern gives "1,234.5".
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value, null, 0, null);
    }
}
