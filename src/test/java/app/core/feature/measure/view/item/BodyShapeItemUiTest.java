/*
 * Drives one body-shape row through a Robolectric run: the row is inflated against a grid layout
 * manager that holds the item, filled from a level item, clicked, then refilled from an empty
 * item. It checks the value and name text, which panel is visible, and that a click makes the
 * clicked item the grid's selection.
 */
package app.core.feature.measure.view.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.main.feature.model.item.IndicateItem;
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BodyShapeItemUiTest {

    @Test
    public void bodyShapeRowShowsLevelNameOrEmptyPanelAndOpensOnClick() {
        Context context = RuntimeEnvironment.getApplication();
        IndicateGridLayoutManager grid = new IndicateGridLayoutManager(false, null, context, 1);
        IndicateItem shape = new IndicateItem();
        shape.setName("Body shape");
        shape.setType(0);
        // A value of 3 on a type-0 item is expected to read as the normal figure name below.
        shape.setValue(3f);
        shape.setHasValue(true);
        grid.getItems().add(shape);

        BodyShapeItemUi ui = new BodyShapeItemUi(Color.BLUE, grid);
        ui.inflateView(context);
        ui.initData(shape, 0);
        // a level item shows the level's name
        assertEquals("Normal", ui.getValueTv().getText().toString());
        assertEquals("Body shape", ui.getNameTv().getText().toString());
        assertEquals(View.VISIBLE, ui.getIndicatelinearlayout().getVisibility());

        // The click is checked through the grid, not the row: the same instance must come back as
        // the grid's selected item.
        ui.performClick(shape, 0);
        assertSame(shape, grid.getSelectedItem());

        // a type-2 item with no value swaps in the empty panel
        IndicateItem missing = new IndicateItem();
        missing.setType(2);
        ui.initData(missing, 0);
        assertEquals(View.GONE, ui.getIndicatelinearlayout().getVisibility());
        assertEquals(View.VISIBLE, ui.getEmptyDatalinearlayout().getVisibility());
    }
}
