/*
 * Checks that three first-level indicator row classes show a body-shape item as the localized text
 * of R.string.userFigure_Normal rather than as its number, and that clicking the main row selects
 * that item. One two-column IndicateGridLayoutManager holds the single item and is shared by the
 * three rows; each row inflates its view before initData binds the item into it.
 */
package app.main.ui.measure.indicate.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.main.feature.model.item.IndicateItem;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito.FirstMeasureIndicateViewHolder;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstMeasureIndicateItemTest {

    @Test
    public void firstLevelRowsShowTheBodyShapeByNameAndOpenOnClick() {
        Context context = RuntimeEnvironment.getApplication();
        IndicateGridLayoutManager grid = new IndicateGridLayoutManager(false, null, context, 2);
        IndicateItem shape = new IndicateItem();
        shape.setName("Body shape");
        // Type 0 with value 3 is the pairing that the assertion below expects to be shown as the
        // userFigure_Normal text.
        shape.setType(0);
        shape.setValue(3f);
        shape.setHasValue(true);
        grid.getItems().add(shape);

        FirstMeasureIndicateItem main = new FirstMeasureIndicateItem(Color.BLUE, grid);
        app.core.ui.measure.indicate.item.FirstMeasureIndicateItem core =
                new app.core.ui.measure.indicate.item.FirstMeasureIndicateItem(Color.BLUE, grid);
        FirstMeasureIndicateViewHolder other = new FirstMeasureIndicateViewHolder(Color.BLUE, grid);
        // All three rows are inflated before any initData call, so each binding writes into its
        // own view.
        View[] rows = {main.inflateView(context), core.inflateView(context), other.inflateView(context)};
        main.initData(shape, 0);
        core.initData(shape, 0);
        other.initData(shape, 0);
        for (View row : rows) {
            TextView value = row.findViewById(R.id.item_first_measure_value);
            // Comparing with context.getString keeps the test tied to the resource rather than to
            // one language's wording.
            assertEquals(context.getString(R.string.userFigure_Normal), value.getText().toString());
        }

        main.performClick(shape, 0);
        // The click goes through the same grid that the other two rows were built with, so its
        // selection is shared.
        assertSame(shape, grid.getSelectedItem());
    }
}
