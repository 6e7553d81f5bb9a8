/*
 * Tests ScaleMeasuredBean.generateMeasuredData on beans built for a 170 cm, gender-1, 30-year-old
 * user with a chosen clothes weight and scale reading. The tests cover clothes deduction, BMI from
 * the user's or the measured height, the deduction cap and the null result with no user.
 */
package com.dravanex.scale.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ScaleMeasuredBeanTest {

    private static ScaleMeasuredBean bean(double weight, int resistance50, double clothes) {
        BleUser user = new BleUser();
        user.setHeight(170);
        user.setGender(1);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        user.setBirthday(birthday.getTime());
        user.setClothesWeight(clothes);
        BleScaleData data = new BleScaleData();
        data.setWeight(weight);
        data.setResistance50(resistance50);
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setUser(user);
        bean.setScaleData(data);
        return bean;
    }

    @Test
    public void measuredDataDeductsClothesAndComputesBody() {
        // 70.9 - 0.9 = 70.0 kg; BMI = 70 / 1.7² ≈ 24.22, kept to one decimal as 24.2.
        BleScaleData data = bean(70.9, 500, 0.9).generateMeasuredData().getScaleData();
        assertEquals(70.0, data.getWeight(), 1e-9);
        assertEquals(24.2, data.getBmi(), 1e-9);
        assertTrue(data.getBodyfat() > 5 && data.getBodyfat() < 40);
        assertTrue(data.getBmr() > 1000);
    }

    @Test
    public void clothesWeightDeductionIsCappedAtHalfTheWeight() {
        // 40 kg of clothes exceeds half of 60, so only 30 is deducted.
        assertEquals(30.0, bean(60, 0, 40).generateMeasuredData().getScaleData().getWeight(), 1e-9);
    }

    @Test
    public void heightScaleUsesMeasuredHeightAndNoUserGivesNull() {
        // With the measured 200 cm the BMI is 80 / 2.0² = 20.0; the user's 170 cm would give about
        // 27.7.
        ScaleMeasuredBean bean = bean(80, 450, 0);
        bean.getScaleData().setHeight(200);
        bean.getScaleData().setHeightMode(1);
        BleScaleData data = bean.generateMeasuredData().getScaleData();
        assertEquals(20.0, data.getBmi(), 1e-9);
        assertEquals(2, data.getHeightMode());

        bean.setUser(null);
        // Without a user, generation returns null rather than a bean.
        assertNull(bean.generateMeasuredData());
    }
}
