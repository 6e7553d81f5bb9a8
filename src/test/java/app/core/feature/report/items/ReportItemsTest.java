/*
 * Checks the report items built from one measurement: basal metabolic rate, body age, body fat,
 * body shape and fat mass. Each test fills a measurement through the md helper, then calls a
 * static calculation or createItem. It reads the level index, standard flag, difference,
 * boundaries, symbol or unit from the returned item data. The context is the Robolectric
 * application, so symbols are compared with real string resources.
 */
package app.core.feature.report.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.feature.report.model.ReportItemData;

@RunWith(RobolectricTestRunner.class)
public class ReportItemsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Builds a measurement from the four inputs most items need; the fat-mass comment below reads
     * gender 1 as the male band.
     */
    private static MeasuredDataModel md(int gender, int age, float weight, float fat) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setGender(gender);
        m.setAge(age);
        m.setWeight(weight);
        m.setBodyfat(fat);
        return m;
    }

    @Test
    public void bmrItemComparesStoredBmrWithReference() {
        MeasuredDataModel m = md(1, 25, 70, 20);
        m.setPrimaryIntensity(500);
        m.setBmr(3400);
        assertEquals(1579.6f, BmrReportItem.calcStandardBmr(m), 0.01f);
        ReportItemData item = new BmrReportItem(ctx).createItem(m, null);
        // (0.0061*500 + 0.0128*70 - 0.1529) * 24 * 37.7 - 80 = 3351.99, rounded to 3352
        assertEquals(3352f, item.getBoundaries()[0], 0f);
        assertTrue(item.isStandard());
        assertEquals(0f, item.getDifference(), 0f);

        // With 3000 stored against the reference 3352, the item is off standard and reports 3352 -
        // 3000 = 352 as the difference.
        m.setBmr(3000);
        item = new BmrReportItem(ctx).createItem(m, null);
        assertFalse(item.isStandard());
        assertEquals(352f, item.getDifference(), 0f);
    }

    @Test
    public void bmrFallsBackToSecondIntensity() {
        MeasuredDataModel m = md(2, 25, 70, 20);
        m.setFallbackIntensity(500);
        // Only the fallback intensity is set here, so the factor must come from it. The inner term
        // matches the test above, 0.0061*500 + 0.0128*70 - 0.1529 = 3.7931, and 35.0 is passed in
        // place of 37.7. The expected value is therefore 3.7931 * 24 * 35 - 80 = 3106.2.
        assertEquals(3.7931 * 24 * 35.0 - 80, BmrReportItem.calcBmrFactor(m, 35.0f), 0.01);
    }

    @Test
    public void bodyAgeFromScore() {
        MeasuredDataModel m = md(1, 30, 70, 20);
        m.setScore(78);
        assertEquals(31, BodyAgeReportItem.calcBodyAge(m));
        m.setScore(40);
        assertEquals(38, BodyAgeReportItem.calcBodyAge(m));
        m.setAge(12);
        m.setScore(100);
        // At age 12 with a score of 100, the expected body age is 18, above the real age.
        assertEquals(18, BodyAgeReportItem.calcBodyAge(m));

        m.setAge(30);
        m.setBodyAge(33);
        // A stored body age of 33 against a real age of 30 gives level 1, off standard, with a
        // difference of 3.
        ReportItemData item = new BodyAgeReportItem(ctx).createItem(m, null);
        assertFalse(item.isStandard());
        assertEquals(1, item.getLevelIndex());
        assertEquals(3f, item.getDifference(), 0f);
    }

    @Test
    public void bodyFatBandsAndScore() {
        BodyFatReportItem report = new BodyFatReportItem(ctx);
        ReportItemData qualified = report.createItem(md(1, 30, 70, 21), null);
        assertEquals(1, qualified.getLevelIndex());
        assertTrue(qualified.isStandard());
        assertEquals(ctx.getString(com.dravanex.brabelix.R.string.scale_target_qualified), qualified.getSymbol());

        ReportItemData high = report.createItem(md(1, 30, 70, 24), null);
        assertEquals(2, high.getLevelIndex());
        // 24% against a qualified result at 21% gives a difference of 3, which puts the top of the
        // male qualified band at 21, and 21 itself counts as qualified.
        assertEquals(3f, high.getDifference(), 0.001f);
        assertEquals(3, report.createItem(md(1, 30, 70, 30), null).getLevelIndex());
        ReportItemData low = report.createItem(md(2, 30, 70, 18), null);
        assertEquals(0, low.getLevelIndex());
        // For gender 2, 18% sits 3 below the band, so its lower edge is 21.
        assertEquals(3f, low.getDifference(), 0.001f);

        // The score is 100 at 16% for gender 1 and falls to 50 at 46%; for gender 2, 4% scores 10
        // and 0% scores 0.
        assertEquals(100f, BodyFatReportItem.calcBodyFatScore(16, 1), 0f);
        assertEquals(50f, BodyFatReportItem.calcBodyFatScore(46, 1), 0f);
        assertEquals(10f, BodyFatReportItem.calcBodyFatScore(4, 2), 0f);
        assertEquals(0f, BodyFatReportItem.calcBodyFatScore(0, 2), 0f);
        assertTrue(BodyFatReportItem.calcBodyFatScore(30, 1) < 100f);
    }

    @Test
    public void bodyShapeFromFatAndBmi() {
        // Loads the shape names before the item is built, since its symbol is compared with one of
        // them.
        BodyShapeReportItem.loadBodyShapeNames(ctx);
        MeasuredDataModel m = md(1, 30, 70, 15);
        m.setBmi(21);
        ReportItemData item = new BodyShapeReportItem(ctx).createItem(m, null);
        int index = BodyShapeReportItem.calcBodyShapeIndex(15, 21, 1);
        assertEquals(index, item.getLevelIndex());
        assertEquals(ctx.getString(com.dravanex.brabelix.R.string.userFigure_Normal), item.getSymbol());
        assertTrue(item.isStandard());
    }

    @Test
    public void bodyFatMassInWeightUnit() {
        // Selects unit 1, which the item is then expected to report as kg.
        app.core.base.unit.UnitUtils.setCurrentUnit(1);
        ReportItemData item = new BodyFatMassReportItem(ctx).createItem(md(1, 30, 70, 20), null);
        // 70 kg at 20% is 14 kg, inside the male band 7.7 .. 14.7
        assertEquals(14f, item.getValue(), 0.001f);
        assertEquals("kg", item.getUnit());
        assertEquals(14.7f, item.getBoundaries()[1], 0.001f);
        assertTrue(item.isStandard());
    }
}
