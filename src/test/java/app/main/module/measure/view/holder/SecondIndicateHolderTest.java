/*
 * Checks that three second-level indicator row holders bind one IndicateItem to the same value,
 * comparison and mark texts, and that clicking a row opens or closes that item through the shared
 * grid. One single-column IndicateGridLayoutManager holds the item and is passed to all three
 * holders, so a click made through one holder is read back with grid.getSelectedItem(). Each
 * holder must inflate its own row before initData can bind into it.
 */
package app.main.module.measure.view.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.main.feature.model.item.IndicateItem;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecondIndicateHolderTest {

    /**
     * Casts the found view to TextView, so a missing id or a view of another type makes the test
     * throw instead of failing an assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void secondLevelRowsShowValueDifferenceAndMarkAndOpenOnClick() {
        Context context = RuntimeEnvironment.getApplication();
        IndicateGridLayoutManager grid = new IndicateGridLayoutManager(false, null, context, 1);
        IndicateItem fat = new IndicateItem();
        fat.setName("Body fat");
        fat.setValue(22.4f);
        fat.setUnit("%");
        fat.setType(4);
        fat.setColor(Color.RED);
        fat.setHasValue(true);
        // A negative compare value is what the assertion below expects to read as "1.5% less than
        // standard": the size of the difference with the unit, and its sign as the word "less".
        fat.setCompareValue(-1.5f);
        fat.setMarkText("High");
        grid.getItems().add(fat);

        // the three versions of the row bind the same indicator alike
        SecondIndicateHolder main = new SecondIndicateHolder(Color.BLUE, grid, 0);
        caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito.SecondIndicateHolder other =
                new caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito.SecondIndicateHolder(Color.BLUE, grid);
        app.core.feature.measure.indicator.holder.SecondIndicateHolder third =
                new app.core.feature.measure.indicator.holder.SecondIndicateHolder(Color.BLUE, grid);
        // Each holder inflates a separate view, so the three initData calls below bind into three
        // independent rows.
        View row = main.inflateView(context);
        View otherRow = other.inflateView(context);
        View thirdRow = third.inflateView(context);
        main.initData(fat, 0);
        other.initData(fat, 0);
        third.initData(fat, 0);
        for (View r : new View[]{row, otherRow, thirdRow}) {
            assertEquals("22.4%", text(r, R.id.item_second_measure_value));
            assertEquals("1.5% less than standard", text(r, R.id.item_second_measure_des));
            assertEquals("High", text(r, R.id.item_second_measure_mark));
        }

        // a click opens the indicator's explanation; a locked one stays shut
        main.performClick(fat, 0);
        // The first click on an unlocked item makes it the grid's selected item.
        assertSame(fat, grid.getSelectedItem());
        // This second click closes the open item, so the final null check shows that the click on
        // the locked item did not open it again.
        main.performClick(fat, 0);
        fat.setLocked(true);
        main.performClick(fat, 0);
        assertNull(grid.getSelectedItem());
    }
}
