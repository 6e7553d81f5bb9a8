/*
 * Checks ConvertUtils.buildUuid, which builds a UUID from a MAC address, a model string and a
 * unit, returning null for an empty or too-short MAC. Also checks that strToUuid returns an empty
 * string for short input.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertUtilsTest {

    @Test
    public void broadcastUuidCarriesReversedMacModelAndUnit() {
        assertEquals("fefeffee-ddcc-bbaa-1203-000000000000",
                ConvertUtils.buildUuid("AA:BB:CC:DD:EE:FF", "12", 3).toString());
    }

    @Test
    public void badMacGivesNoUuid() {
        assertNull(ConvertUtils.buildUuid("", "12", 3));
        assertNull(ConvertUtils.buildUuid("AA:BB:CC", "12", 3));
        assertEquals("", ConvertUtils.strToUuid("fefe"));
    }
}
