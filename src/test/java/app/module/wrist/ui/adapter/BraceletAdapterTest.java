/*
 * Drives BraceletAdapter inside a RecyclerView with a LinearLayoutManager, so updateData lays out
 * real children that can be looked up by position. The presenter is an anonymous BraceletPresenter
 * that records each callback as a string in calls, which lets the tests check which rows forward
 * taps and with what arguments. The first test covers a header card plus three item rows: empty
 * values show a no-data text or toast, and filled ones are formatted. The second test loops over
 * battery levels and then checks the unbound state.
 */
package app.module.wrist.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.module.wrist.ui.mvp.bracelet.presenter.BraceletPresenter;
import com.dravanex.brabelix.R;
import com.torravel.foreign.wrist.bean.WristHeaderBean;
import com.torravel.foreign.wrist.bean.WristItemBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BraceletAdapterTest {

    /**
     * Presenter callbacks in call order, "steps" for showStepDetail and "name:isConnect" for
     * onItemClick; JUnit builds a new test object per test, so each test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private RecyclerView rv;
    private BraceletAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        // Without a layout manager the RecyclerView lays out no children, and every getChildAt
        // below would return null.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BraceletAdapter(activity, new ArrayList<>(), new BraceletPresenter() {
            @Override public void showStepDetail() { calls.add("steps"); }
            @Override public void onItemClick(String name, boolean isConnect) { calls.add(name + ":" + isConnect); }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Assumes a row's child index equals its list position, which holds while the whole list fits
     * on screen and nothing has scrolled.
     */
    private TextView text(int position, int id) {
        return rv.getChildAt(position).findViewById(id);
    }

    /** The band home list: step card on top, then heart rate, sleep and the band; taps reach the presenter, empty rows only say so. */
    @Test
    public void homeListShowsTheCardAndRowsAndForwardsTaps() {
        ArrayList<Object> list = new ArrayList<>();
        list.add(new WristHeaderBean("8000", "4000", "", ""));
        list.add(new WristItemBean(null, activity.getString(R.string.heartRate), "", 0L, 0));
        list.add(new WristItemBean(null, activity.getString(R.string.sleep), "135", 1_700_000_000L, 0));
        list.add(new WristItemBean(null, activity.getString(R.string.wisdom_bracelet), "", 0L, 80));
        // The true passed here comes back as isConnect in onItemClick (":true" in the last
        // asserts); the colour argument is not checked.
        adapter.updateData(list, true, 0xFF3AAD76);

        rv.getChildAt(0).findViewById(R.id.item_float_ll).performClick();
        assertEquals(activity.getString(R.string.no_data_for_now), ShadowToast.getTextOfLatestToast());
        // The heart-rate row has an empty value and time 0, so its tap is swallowed and calls
        // stays empty.
        rv.getChildAt(1).findViewById(R.id.root).performClick();
        assertTrue(calls.isEmpty());

        assertEquals(activity.getString(R.string.no_data_for_now), text(1, R.id.item_content_tv).getText().toString());
        // 135 minutes as hours and minutes
        assertEquals("215", text(2, R.id.item_content_tv).getText().toString().replaceAll("\\D", ""));
        // seconds are taken as such and kept in milliseconds
        assertEquals(1_700_000_000_000L, ((WristItemBean) list.get(2)).getTime());
        // The band row with level 80 shows the level with a percent sign.
        assertEquals("80%", text(3, R.id.item_battery_tv).getText().toString());
        // The last row's divider is INVISIBLE, so it keeps its space but is not drawn.
        assertEquals(View.INVISIBLE, rv.getChildAt(3).findViewById(R.id.item_divider).getVisibility());

        // Both of these rows carry data (sleep value and time, battery level), so their taps reach
        // onItemClick in tap order: sleep first, then the band.
        rv.getChildAt(2).findViewById(R.id.root).performClick();
        rv.getChildAt(3).findViewById(R.id.root).performClick();
        assertEquals(activity.getString(R.string.sleep) + ":true", calls.get(0));
        assertEquals(activity.getString(R.string.wisdom_bracelet) + ":true", calls.get(1));
    }

    /** The band row: battery icon by level; when not connected it says whether a band is bound at all. */
    @Test
    public void bandRowShowsBatteryLevelOrBindState() {
        String band = activity.getString(R.string.wisdom_bracelet);
        // One level per icon, mapping 80, 60, 40 and 10 to full, standard, center and low; the
        // exact thresholds between them are not pinned down here.
        int[] levels = {80, 60, 40, 10};
        int[] icons = {R.drawable.battery_full_grey, R.drawable.battery_standard_grey, R.drawable.battery_center_grey, R.drawable.battery_low_grey};
        for (int i = 0; i < levels.length; i++) {
            ArrayList<Object> list = new ArrayList<>();
            list.add(new WristItemBean(null, band, "", 0L, levels[i]));
            // Each updateData replaces the whole list, so child 0 is always the band row for the
            // current level.
            adapter.updateData(list, true, 0);
            Drawable icon = rv.getChildAt(0).findViewById(R.id.item_battery_iv).getBackground();
            // getCreatedFromResId is Robolectric's record of which drawable resource the
            // background came from.
            assertEquals(icons[i], shadowOf(icon).getCreatedFromResId());
        }
        ArrayList<Object> list = new ArrayList<>();
        list.add(new WristItemBean(null, band, "", 0L, 80));
        // With false as the second argument, the row shows noBindDevice and hides the percent
        // text, although the bean still carries 80.
        adapter.updateData(list, false, 0);
        assertEquals(activity.getString(R.string.noBindDevice), text(0, R.id.item_state_tv).getText().toString());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.item_battery_tv).getVisibility());
    }
}
