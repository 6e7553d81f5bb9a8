package app.core.base.unit;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stored kilograms shown in the user's weight unit (1 kg, 2 lb, 3 st:lb, 4 st). */
@RunWith(RobolectricTestRunner.class)
public class UnitUtilsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private String show(int unit, float kg) {
        UnitUtils.setCurrentUnit(unit);
        return UnitUtils.formatWeightText(ctx, kg);
    }

    @Test
    public void weightTextInEachUnit() {
        assertEquals("70.46", show(1, 70.456f));
        // 70 kg = 154.32 lb = 11 st 0.3 lb
        assertEquals("154.3", show(2, 70f));
        assertEquals("11st0.3lb", show(3, 70f));
        assertEquals("11.0st", show(4, 70f));
    }

    @Test
    public void stoneAndPoundPartsOfAStoredKilogramWeight() {
        // 70 kg = 154.32 lb = 11 st 0.3 lb
        assertEquals("11", UnitUtils.stLbParts(70f).get(0).getSecond());
        assertEquals("0.3", UnitUtils.stLbParts(70f).get(1).getSecond());
    }

    @Test
    public void storedMassesConvertToPoundsOutsideKg() {
        UnitUtils.setCurrentUnit(3);
        assertEquals(154.3f, UnitUtils.convertForUnit(ctx, 1, 70f), 0f);
        // a percentage item stays as it is
        assertEquals(20f, UnitUtils.convertForUnit(ctx, 4, 20f), 0f);
        // st-only is written to the scale as the lb code
        UnitUtils.setCurrentUnit(4);
        assertEquals(2, UnitUtils.getWriteUnitToScale());
    }
}
