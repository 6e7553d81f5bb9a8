/*
 * Drives SectionedAdapter inside a Robolectric RecyclerView and reads its rows back as text. Every
 * header and row is a TextHolder showing its string, and a lambda gives each section two rows. The
 * test covers opening a section by a tap and the replace and append modes of setData.
 */
package ui.list.adapter.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.recycler.section.SectionConverter;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder;
import core.ui.recycler.section.CompareSectionItems;
import core.ui.recycler.section.ItemCountForSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SectionedAdapterTest {

    /** A section header that opens and closes its section. */
    static class TextHolder extends BaseHolder<String> {
        @Override
        public View onCreateView(Context context) {
            return new TextView(context);
        }

        @Override
        public void initData(String data, int index) {
            ((TextView) getView()).setText(data);
        }

        @Override
        public boolean getExpandable() {
            return true;
        }
    }

    /**
     * Joins the text of the RecyclerView's child views in order with spaces, giving strings such
     * as "a a1 a2 b".
     */
    static String texts(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) b.append(((TextView) rv.getChildAt(i)).getText()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void sectionsListTheirRowsWhenOpenAndNewDataIsAppendedOrReplacesTheList() {
        // The third lambda makes a section's rows its name plus 1 and 2; with the second lambda,
        // only section a starts open.
        SectionedAdapter<String, String> adapter = new SectionedAdapter<>(type -> new TextHolder(),
                ItemCountForSection.INSTANCE, (s, i) -> i == 0, (s, i) -> Arrays.asList(s + "1", s + "2"),
                type -> new SectionConverter<String, String>(new TextHolder()), CompareSectionItems.INSTANCE);
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setAdapter(adapter);

        adapter.setData(Arrays.asList("a", "b"), true);
        assertEquals("a a1 a2 b", texts(rv));
        // a tap on the closed header opens it
        rv.getChildAt(3).performClick();
        assertEquals("a a1 a2 b b1 b2", texts(rv));

        // With false, c goes after b with no rows shown, and a and b stay open.
        adapter.setData(Collections.singletonList("c"), false);
        assertEquals("a a1 a2 b b1 b2 c", texts(rv));

        // With true the list is replaced, so only d and its two rows remain.
        adapter.setData(Collections.singletonList("d"), true);
        assertEquals("d d1 d2", texts(rv));
        assertFalse(adapter.isEmpty());
    }
}
