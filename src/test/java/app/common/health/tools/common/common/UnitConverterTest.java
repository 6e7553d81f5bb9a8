package app.common.health.tools.common.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitConverterTest {

    /** An inch is 2.54 cm: 180 cm is 70.87 in, and 5 ft 11 in is 180.34 cm. */
    @Test
    public void heightsConvertAtTwoPointFiveFourCentimetresAnInch() {
        assertEquals(70.87f, UnitConverter.cmToInches(180f), 0f);
        assertEquals(180.34f, UnitConverter.feetInchesToCm(5, 11), 0f);
    }
}
