/*
 * Checks that SectionedHeaderAdapter lays out the header row first and then one row per item,
 * building each row's holder from the matching supplier. It also checks that an empty item list
 * still leaves the header row. TextHolder gives every row a bare TextView, so text() can read back
 * each row's prefixed string.
 */
package app.ui.recycler.section;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SectionedHeaderAdapterTest {

    /** Shows its data with a prefix, so header and item rows can be told apart. */
    static class TextHolder extends BaseHolder<String> {
        final String prefix;

        TextHolder(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public View onCreateView(Context context) {
            // The TextView is the whole row, which is why text() can cast a child straight to
            // TextView.
            return new TextView(context);
        }

        @Override
        public void initData(String data, int index) {
            ((TextView) getView()).setText(prefix + data);
        }
    }

    /**
     * Reads the text of the i-th child that the RecyclerView has laid out; children that are not
     * laid out cannot be read.
     */
    static String text(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i)).getText().toString();
    }

    @Test
    public void theHeaderComesFirstThenTheItemsEachWithItsHolder() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setAdapter(new SectionedHeaderAdapter<>("head", Arrays.asList("a", "b"),
                () -> new TextHolder("H:"), () -> new TextHolder("I:")));
        // 3 = 1 header row plus 2 item rows.
        assertEquals(3, rv.getChildCount());
        // The "H:" and "I:" prefixes show which supplier built each row.
        assertEquals("H:head", text(rv, 0));
        assertEquals("I:a", text(rv, 1));
        assertEquals("I:b", text(rv, 2));

        // Setting a new adapter replaces every row; with no items the header still gets its row,
        // which gives a count of 1.
        rv.setAdapter(new SectionedHeaderAdapter<>("only", Collections.<String>emptyList(),
                () -> new TextHolder("H:"), () -> new TextHolder("I:")));
        assertEquals(1, rv.getChildCount());
        assertEquals("H:only", text(rv, 0));
    }
}
