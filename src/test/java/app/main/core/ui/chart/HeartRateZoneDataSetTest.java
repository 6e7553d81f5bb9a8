package app.main.core.ui.chart;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartRateZoneDataSetTest {

    @Test
    public void eachEntryTakesTheColourOfItsZoneWithTheBoundarySideSetByTheNextEntry() {
        // No stored limits: max 150 gives warm-up 75, fat burn 90, aerobic 105, anaerobic 120, limit 135.
        float[] ys = {80, 90, 95, 90, 60, 200};
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < ys.length; i++) entries.add(new Entry(i, ys[i]));
        HeartRateZoneDataSet set = new HeartRateZoneDataSet(entries, "hr");
        set.setColors(10, 11, 12, 13, 14, 15);

        assertEquals(10, set.getColor(0)); // rising 80: warm-up
        assertEquals(11, set.getColor(1)); // rising 90 counts from fat burn up
        assertEquals(11, set.getColor(2)); // falling 95: fat burn
        assertEquals(10, set.getColor(3)); // falling 90 counts up to fat burn
        assertEquals(15, set.getColor(4)); // under warm-up
        assertEquals(14, set.getColor(5)); // last entry, above the limit
    }
}
