/*
 * Builds the basal-metabolic-rate entry of a report. It compares the measured value against a
 * reference computed from weight, an intensity reading and an age- and sex-based ratio. createItem
 * reads the measurement, then calls calcBmrFactor with the ratio from getBaseFatRatio. The rounded
 * reference becomes the single boundary of a two-level scale whose labels come from
 * getTargetLabels. calcStandardBmr is a separate static estimate based on body fat and weight.
 */
package app.core.feature.report.items;

import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.brabelix.R;

import app.core.feature.report.model.ReportItemData;

public class BmrReportItem extends ReportItemBase {

    public BmrReportItem(Context context) {
        super(context);

    }

    @Override
    public int getTypeId() {
        return 12;
    }

    @Override
    public ReportItemData createItem(MeasuredDataModel measuredData, DeviceInfoModel model) {

        float standardBmr = measuredData.getBmr();

        // The reference is computed, not measured: for intensity 400, weight 60 and ratio 35.0,
        // calcBmrFactor gives about 2486 kcal.
        float bmr = calcBmrFactor(measuredData, getBaseFatRatio(measuredData.getGender(), measuredData.getAge()));

        ReportItemData bRI = new ReportItemData();
        bRI.setValue(standardBmr);
        bRI.setUnit("kcal");
        bRI.setValueType(1);
        bRI.setMinValue(0);
        bRI.setMaxValue(3000);//设置最大值 = 3000
        // The reference value is truncated to a whole number
        float standard = (int) app.core.feature.util.math.number.RoundUtils.round(bmr, 0);
        bRI.setBoundaries(new float[]{standard});
        bRI.setStyleType(1);
        // Level 1 when the measured value reaches the reference, so 2500 against 2486 gives 1 and
        // 2480 gives 0.
        bRI.setLevelIndex(standardBmr >= standard ? 1 : 0);

        bRI.setContent(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmr));
        if (bRI.isStandard()) {
            bRI.setColor(Color.argb(0xFF, 0x63, 0xC9, 0x17));
            bRI.setDifference(0);
        } else {
            bRI.setColor(Color.argb(0xFF, 0xFF, 0xC0, 0x28));
            // The difference is the distance to the reference, so 2480 against 2486 gives 6.
            bRI.setDifference(Math.abs(bRI.getValue() - standard));
        }
        return bRI;
    }

    /**
     * Lean share of weight times 21.6, plus 370; with 20 % fat and 70 kg, 80 × 21.6 × 70 / 100 +
     * 370 = 1579.6.
     */
    public static float calcStandardBmr(MeasuredDataModel measuredData){

        float iFg = measuredData.getBodyfat();

        float muscle = measuredData.getWeight();

        float baseLean = (100.0f-iFg)*21.6f*muscle/100.0f;

        float baseScore = baseLean + 370.0f;
        return baseScore;
    }

    public static float calcBmrFactor(MeasuredDataModel measuredData,float muscleRatio){

        float muscleMass = measuredData.getWeight();

        // A primary intensity of zero or below is replaced by the fallback reading.
        float intensity = measuredData.getPrimaryIntensity() > 0.0 ? (float) measuredData.getPrimaryIntensity() : measuredData.getFallbackIntensity();

        double standardBmr = 0.0061*intensity + 0.0128*muscleMass - 0.1529;
        // The linear term is scaled by 24 and by the ratio, then 80 is subtracted, e.g. 3.0551 ×
        // 24 × 35 − 80 ≈ 2486.3.
        double deltBmr = standardBmr * 24 * muscleRatio -80;

        float bmr = (float)deltBmr;

        return bmr;
    }




    @Override
    public int getIconRes() {
        return R.drawable.bar2_2;
    }

    @Override
    public int getImageRes() {
        return R.drawable.report_bmr;
    }

    @Override
    public int getTitleRes() {
        return R.string.bmr;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bmr;
    }

    @Override
    public String[] getTargetLabels() {

        // Index 0 is the not-standard label and index 1 the standard one, matching the level index
        // createItem assigns.
        return new String[]{context.getResources().getString(R.string.scale_target_noStandard),context.getResources().getString(R.string.scale_target_standard)};
    }
    /**
     * Sex 1 uses the first table and any other value the second, with age bands up to 15, 17, 19,
     * 30, 40, 50 and above; a 25-year-old with sex 1 gets 37.7.
     */
    protected float getBaseFatRatio(int sex, int age) {

        float baseFat = 0;
        if( sex == 1 ) {
            if( age <= 15 ) {
                baseFat = 46.7f;
            } else if( age <= 17 ) {
                baseFat = 46.2f;
            } else if( age <= 19 ) {
                baseFat = 39.7f;
            } else if( age <= 30 ) {
                baseFat = 37.7f;
            } else if( age <= 40 ) {
                baseFat = 37.9f;
            } else if( age <= 50 ) {
                baseFat = 36.8f;
            } else {
                baseFat = 35.6f;
            }
        } else {
            if( age <= 15 ) {
                baseFat = 41.2f;
            } else if( age <= 17 ) {
                baseFat = 43.4f;
            } else if( age <= 19 ) {
                baseFat = 36.8f;
            } else if( age <= 30 ) {
                baseFat = 35.0f;
            } else if( age <= 40 ) {
                baseFat = 35.0f;
            } else if( age <= 50 ) {
                baseFat = 34.0f;
            } else {
                baseFat = 33.1f;
            }
        }

        return baseFat;
    }
}
