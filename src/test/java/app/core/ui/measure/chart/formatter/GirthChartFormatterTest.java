package app.core.ui.measure.chart.formatter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.unit.UnitUtils;
import app.core.data.report.item.ReportItem;

/** Chart value labels per indicator type and weight unit. */
@RunWith(RobolectricTestRunner.class)
public class GirthChartFormatterTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void labelsFollowTypeAndUnit() {
        GirthChartFormatter f = new GirthChartFormatter(ctx, false);
        UnitUtils.setCurrentUnit(1);
        assertEquals("70.46", f.getFormattedValue(70.456f, null, 0, null));
        UnitUtils.setCurrentUnit(2);
        assertEquals("154.3", f.getFormattedValue(70f, null, 0, null));
        // bone mass in lb keeps two decimals: 3 kg = 6.61 lb
        f.setCurIndexType(ReportItem.boneMassIndex());
        assertEquals("6.61", f.getFormattedValue(3f, null, 0, null));
        f.setCurIndexType(ReportItem.bmrIndex());
        assertEquals("1523", f.getFormattedValue(1523.9f, null, 0, null));
        // girth charts print the raw value with the length unit
        assertEquals("80.5cm", new GirthChartFormatter(ctx, true).getFormattedValue(80.5f, null, 0, null));
    }
}
