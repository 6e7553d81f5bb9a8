/*
 * Checks that a data source over an adapter appends each page when the refresh flag is false and
 * replaces its list when it is true, with the adapter's count following it.
 */
package app.core.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.HolderAdapter;

import org.junit.Test;

public class AdapterDataSourceTest {

    @Test
    public void moreDataIsAppendedAndARefreshReplacesTheItems() {
        HolderAdapter<String> adapter = new HolderAdapter<>(Collections.<String>emptyList(), () -> null);
        AdapterDataSource<String> source = new AdapterDataSource<>(adapter);
        assertTrue(source.isEmpty());

        source.setData(Collections.singletonList("a"), false);
        source.setData(Arrays.asList("b", "c"), false);
        // Two appends of one and two items give three in arrival order, so no earlier item is
        // dropped while the flag is false.
        assertEquals(Arrays.asList("a", "b", "c"), source.getData());
        assertEquals(3, adapter.getItemCount());

        source.setData(Collections.singletonList("d"), true);
        assertEquals(Collections.singletonList("d"), source.getData());
    }
}
