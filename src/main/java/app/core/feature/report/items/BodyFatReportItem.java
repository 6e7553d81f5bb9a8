/*
 * Builds the body-fat-percentage entry and scores a body-fat value. createItem grades the raw
 * percentage against fixed cut-offs: 11, 21 and 26 for males and 21, 31 and 36 otherwise. Four
 * labels name the resulting bands. calcBodyFatScore is independent of the report item and rates
 * how far a value lies from a sex-specific base.
 */
package app.core.feature.report.items;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.brabelix.R;

import app.core.feature.report.model.ReportItemData;

public class BodyFatReportItem extends ReportItemBase {

    /**
     * Base percentages for the score are 16 for sex 1 and 26 otherwise; the two limits bound the
     * ranges where ScoreUtils.calcScore is used.
     */
    public static final float MALE_BASE_FAT = 16f;
    public static final float FEMALE_BASE_FAT = 26f;
    public static final float UPPER_FAT_LIMIT = 45f;
    public static final float LOWER_FAT_LIMIT = 5f;

    public BodyFatReportItem(Context context) {
        super(context);
    }

    public static float calcBodyFatScore(float bodyFat, int sex) {
        // Full score at the base fat ratio, scaled down towards the upper and lower limits
        float baseFat = sex == 1 ? MALE_BASE_FAT : FEMALE_BASE_FAT;
        float result = 0;
        if( bodyFat == baseFat ) {
            result = 100;
        } else if( bodyFat > baseFat ) {
            // Above 45 % the score is fixed at 50 rather than computed, so 50 % fat gives 50.
            if( bodyFat > UPPER_FAT_LIMIT ) {
                result = 50;
            } else {
                result = ScoreUtils.calcScore(baseFat, bodyFat, UPPER_FAT_LIMIT);
            }
        } else {
            // At or below 5 %, a positive value scores 10, while zero or a negative value keeps
            // the initial 0.
            if( bodyFat <= LOWER_FAT_LIMIT ) {
                if( 0 < bodyFat && bodyFat <= LOWER_FAT_LIMIT) {
                    result = 10;
                }
            } else {
                // Between the lower limit and the base, e.g. 10 % for sex 1, the score is computed
                // towards the lower limit.
                result = ScoreUtils.calcScore(baseFat, bodyFat, LOWER_FAT_LIMIT);
            }
        }

        return result;
    }

    @Override
    public int getTypeId() {
        return 4;
    }

    @Override
    public ReportItemData createItem(MeasuredDataModel measuredData, DeviceInfoModel deviceModel) {
        ReportItemData bRI = new ReportItemData();
        bRI.setUnit("%");
        bRI.setValue(measuredData.getBodyfat());
        bRI.setMinValue(5);
        bRI.setMaxValue(75);
        applyRanges(bRI,
                measuredData.isMale() ? new float[]{11,21,26} : new float[]{21,31,36}, new int[]{1,0,0}, measuredData.getBodyfat(),1);
        bRI.setContent(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
        return bRI;
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar4;
    }

    @Override
    public int getImageRes() {
        return R.drawable.report_bodyfat;
    }

    @Override
    public int getTitleRes() {
        return R.string.bodyfat;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bodyfat;
    }

    @Override
    public String[] getTargetLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
    }
}
