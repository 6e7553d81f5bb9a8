/*
 * Checks how IndicateTenItemHolder places one indicator tile in a two-column
 * IndicateGridLayoutManager. The value text joins value and unit, and a 15 dp margin goes on the
 * left side in the left column and on the right side in the right column. Selecting an item opens
 * its explanation inside the grid, which moves the column of the tiles after it.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.util.density.DensityUtil;
import app.main.feature.model.item.IndicateItem;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicateTenItemHolderTest {

    @Test
    public void tilesSitInTwoColumnsShiftedPastTheOpenExplanation() {
        Context context = RuntimeEnvironment.getApplication();
        IndicateGridLayoutManager grid = new IndicateGridLayoutManager(false, null, context, 2);
        IndicateItem fat = new IndicateItem();
        fat.setValue(20f);
        fat.setUnit("%");
        fat.setType(4);
        fat.setHasValue(true);
        grid.getItems().add(fat);
        // Two empty items follow the first, so the grid holds more than the tile being bound.
        grid.getItems().add(new IndicateItem());
        grid.getItems().add(new IndicateItem());

        IndicateTenItemHolder holder = new IndicateTenItemHolder(Color.BLUE, grid, false);
        View tile = holder.inflateView(context);
        RelativeLayout box = tile.findViewById(R.id.rl_item);
        // Converting through DensityUtil gives the expected value in pixels, the unit layout
        // params use, whatever the test density.
        int wide = DensityUtil.dp2px(15f);

        // Position 0 is the left column of the first row, so the margin is on the left. Position 1
        // is the right column, so it is on the right.
        holder.initData(fat, 0);
        assertEquals("20.0%", ((TextView) tile.findViewById(R.id.valueTv)).getText().toString());
        assertEquals(wide, ((RelativeLayout.LayoutParams) box.getLayoutParams()).leftMargin);
        holder.initData(fat, 1);
        assertEquals(wide, ((RelativeLayout.LayoutParams) box.getLayoutParams()).rightMargin);

        // the first row's explanation opens at position 2, so the tile at 3 moves to the left column
        grid.selectItem(fat);
        // Without the selection, 3 mod 2 = 1 would put this tile in the right column. With the
        // explanation at 2, it lands in the left column.
        holder.initData(fat, 3);
        assertEquals(wide, ((RelativeLayout.LayoutParams) box.getLayoutParams()).leftMargin);
    }
}
