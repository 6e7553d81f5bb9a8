/*
 * Covers two separate pieces. ChartDataFactory builds a quarter-hour day axis where labels, the
 * label-to-slot map and the entry lists line up by slot index. WifiListAdapter ignores a network
 * name it already holds and passes a tapped name to its listener.
 */
package caldaapp;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0oOo.ChartDataFactory;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito.WifiListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WristChartAndWifiListTest {

    /** The wristband day chart: 96 quarter-hour slots, labels and label-to-slot map agree. */
    @Test
    public void dayChartHasQuarterHourSlots() {
        ChartDataFactory f = new ChartDataFactory();
        ArrayList<String> labels = f.timeLabels();
        assertEquals(96, labels.size());
        assertEquals("00:00", labels.get(0));
        assertEquals("23:45", labels.get(95));
        // 09:15 is 9 × 4 + 1 = 37 quarter hours after midnight, so the map gives slot 37.
        assertEquals(Integer.valueOf(37), f.timeIndexMap().get("09:15"));
        // Each bar entry's x is its slot index, so the last one is at 95.
        assertEquals(95f, f.barEntries().get(95).getX(), 0f);
        assertEquals(96, f.entries().size());
    }

    /** The scale's Wi-Fi list: a network shows once, and a tap hands its name to the listener. */
    @Test
    public void wifiListSkipsDuplicatesAndReportsTap() {
        WifiListAdapter adapter = new WifiListAdapter(new ArrayList<>(Arrays.asList("home")));
        RecyclerView shown = new RecyclerView(RuntimeEnvironment.getApplication());
        shown.setAdapter(adapter);
        adapter.addWifi("office");
        // home was already in the starting list, so adding it again leaves the count at 2.
        adapter.addWifi("home");
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, shown.getChildCount());

        String[] tapped = new String[1];
        adapter.setListener(wifi -> tapped[0] = wifi);
        WifiListAdapter.WifiViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Position 1 is office, added after the starting entry home.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("office", holder.getTvWifi().getText().toString());
        // The tap should report the bound name through the listener set above.
        holder.itemView.performClick();
        assertEquals("office", tapped[0]);
    }
}
