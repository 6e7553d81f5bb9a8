/*
 * Inflates the empty row and the subtitle row and checks that each view's GradientDrawable
 * background is filled with the colour passed to its constructor.
 */
package app.main.module.baby.history;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import brabelix.app.main.baby.item.BabySubTitleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BabyRowsTest {

    /**
     * Reads the solid fill colour; the cast fails the test if the background is not a
     * GradientDrawable.
     */
    private static int fill(View row) {
        return ((GradientDrawable) row.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void theEmptyRowAndTheSubTitleAreFilledInTheThemeColour() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Color.RED, fill(new BabyEmptyHolder(Color.RED).inflateView(context)));
        assertEquals(Color.BLUE, fill(new BabySubTitleItem(Color.BLUE).inflateView(context)));
    }
}
