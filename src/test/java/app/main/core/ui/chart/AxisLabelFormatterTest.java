/*
 * Checks the day and minute axis formatters. Fixed tick positions get 00:00, 12:00 or 23:59, and
 * any other position gets an empty label.
 */
package app.main.core.ui.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AxisLabelFormatterTest {

    @Test
    public void onlyTheThreeTickPositionsGetTimeLabels() {
        DayTimeAxisValueFormatter day = new DayTimeAxisValueFormatter();
        // Position 4.9 still gets the first label while 5 gets none, which shows where that tick's
        // range ends.
        assertEquals("00:00", day.getFormattedValue(4.9f, null));
        assertEquals("12:00", day.getFormattedValue(48f, null));
        assertEquals("23:59", day.getFormattedValue(92f, null));
        assertEquals("", day.getFormattedValue(5f, null));
        MinuteAxisValueFormatter minute = new MinuteAxisValueFormatter();
        assertEquals("00:00", minute.getFormattedValue(20f, null));
        assertEquals("23:59", minute.getFormattedValue(1420f, null));
        assertEquals("", minute.getFormattedValue(48f, null));
    }
}
