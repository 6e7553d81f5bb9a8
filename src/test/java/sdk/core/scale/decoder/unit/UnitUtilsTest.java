/*
 * Checks conversions between the unit codes of the BLE protocol, the app and broadcast records.
 * Some conversions take a flag that changes the result for unit 8 or broadcast unit 0, and unknown
 * codes fall back to fixed values.
 */
package sdk.core.scale.decoder.unit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitUtilsTest {

    @Test
    public void bleUnitGoesToAppUnitAndStOnlyWhenSupported() {
        assertEquals(3, UnitUtils.bleToAppUnit(4));
        assertEquals(2, UnitUtils.bleToAppUnit(8));
        assertEquals(0, UnitUtils.bleToAppUnit(8, true));
        // An unknown BLE unit, 99, falls back to app unit 1.
        assertEquals(1, UnitUtils.bleToAppUnit(99));
    }

    @Test
    public void broadcastUnitGoesToBleUnitAndBack() {
        assertEquals(8, UnitUtils.broadcastToBleUnit(0, true));
        assertEquals(2, UnitUtils.broadcastToBleUnit(0));
        assertEquals(4, UnitUtils.broadcastToBleUnit(3));
        assertEquals(5, UnitUtils.bleUnitToCode(UnitUtils.broadcastToBleUnit(3)));
        // BLE unit 7 has no code, so the result is -1.
        assertEquals(-1, UnitUtils.bleUnitToCode(7));
        assertEquals(16, UnitUtils.appToBroadcastUnit(4));
    }
}
