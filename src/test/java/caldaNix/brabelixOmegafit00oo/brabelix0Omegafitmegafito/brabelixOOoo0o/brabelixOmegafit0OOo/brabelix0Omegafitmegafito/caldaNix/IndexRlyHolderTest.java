/*
 * Checks IndexRlyHolder. It binds a brabelixOmegafit00o_2 into a cell and compares that item's
 * second constructor value with the index its listener reports for the position. On a match it
 * shows the name and marker. Otherwise it hides both. A click is passed to the listener with the
 * same object.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOoo0o.brabelixOmegafit0OOo.brabelix0Omegafitmegafito.caldaNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOoo0o.brabelixOmegafit00o.caldaNix.brabelixOmegafit00o_2;
import com.dravanex.brabelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexRlyHolderTest {

    /**
     * Set by the listener's onItemClick, so the test can check which object a click handed back.
     */
    private brabelixOmegafit00o_2 clicked;

    @Test
    public void theCellOfTheChosenIndexShowsItsNameAndMarker() {
        Context context = RuntimeEnvironment.getApplication();
        IndexRlyHolder holder = new IndexRlyHolder(context, Color.RED, new IndexRlyHolder.OnIndexRlyHolderConverterListener() {
            @Override
            public int getIndexForPosition(int position) {
                // Every position reports 3 as chosen, so only an item built with 3 matches.
                return 3;
            }

            @Override
            public void onItemClick(brabelixOmegafit00o_2 data, int position) {
                clicked = data;
            }
        });
        ViewGroup cell = (ViewGroup) holder.inflateView(context);
        // The name and marker are found by child order, so reordering the cell layout breaks these
        // lookups.
        TextView name = (TextView) cell.getChildAt(2);
        View marker = cell.getChildAt(1);

        // Built with 3 as its second argument, this item matches the chosen index, so both views
        // become visible.
        holder.initData(new brabelixOmegafit00o_2(R.drawable.height_first_icon, 3, "Body fat"), 0);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Body fat", name.getText().toString());
        assertEquals(View.VISIBLE, marker.getVisibility());

        brabelixOmegafit00o_2 other = new brabelixOmegafit00o_2(R.drawable.height_first_icon, 5, "BMI");
        // 5 does not match 3, so the same holder now hides both views. The earlier VISIBLE state
        // is reset on each bind, not left in place.
        holder.initData(other, 1);
        assertEquals(View.GONE, name.getVisibility());
        assertEquals(View.GONE, marker.getVisibility());

        holder.performClick(other, 1);
        assertSame(other, clicked);
    }
}
