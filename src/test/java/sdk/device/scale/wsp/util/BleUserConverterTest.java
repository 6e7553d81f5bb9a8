/*
 * Checks how BleUserConverter turns a BleUser into the WSP UserInfo send model, and pins three of
 * its static helpers: scaling a raw value, a ratio lookup and a check for numeric strings.
 */
package sdk.device.scale.wsp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.send.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BleUserConverterTest {

    @Test
    public void userBecomesWspUserInfoWithGenderSwapped() {
        BleUser user = new BleUser();
        user.setHeight(172);
        user.setGender(1);
        user.setUserIndex(3);
        user.setUserKey(4660);
        user.setMeasureBodyFat(true);
        UserInfo info = BleUserConverter.toUserInfo(user);
        assertEquals(172, info.getHeight());
        // Gender 1 on the BleUser comes out as 0 in UserInfo, so the converter inverts the gender
        // code instead of copying it.
        assertEquals(0, info.getGender());
        assertEquals(3, info.getUserIndex());
        assertEquals(4660, info.getKey());
        assertTrue(info.isMeasureBodyFat());
    }

    @Test
    public void valuesAreScaledBelow250AndNumbersChecked() {
        // Raw 1234 with a factor of 1.0 comes back as 123.4, a division by ten in this case.
        assertEquals(123.4, BleUserConverter.adjustValue(1234, 1.0), 1e-9);
        assertEquals(0.5, BleUserConverter.getFirstRatio(1), 1e-9);
        // A leading minus with no integer part counts as numeric, while a trailing dot with no
        // fraction digits does not.
        assertTrue(BleUserConverter.isNumeric("-.5"));
        assertFalse(BleUserConverter.isNumeric("1."));
    }
}
