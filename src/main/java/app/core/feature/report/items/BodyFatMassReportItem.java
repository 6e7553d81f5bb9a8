/*
 * Builds the body-fat-mass entry by converting the body-fat percentage into a mass. It grades that
 * mass against sex-specific percentage cut-offs scaled by the same weight. applyRanges receives
 * three boundaries, and the four labels from getTargetLabels name the bands below, between and
 * above them.
 */
package app.core.feature.report.items;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.brabelix.R;

import app.core.feature.report.model.ReportItemData;

public class BodyFatMassReportItem extends ReportItemBase {
    public BodyFatMassReportItem(Context context) {
        super(context);
    }

    @Override
    public int getTypeId() {
        return 19;
    }

    @Override
    public ReportItemData createItem(MeasuredDataModel measuredData, DeviceInfoModel deviceModel) {

        ReportItemData bRI = new ReportItemData();
        // Mass is weight times percentage over 100, e.g. 80 and 25 % give 20, in the unit reported
        // by UnitUtils.
        float iFg = measuredData.getWeight() * measuredData.getBodyfat() / 100.f;

        bRI.setUnit(app.core.base.unit.UnitUtils.unitLabel(context));
        bRI.setValue(iFg);
        bRI.setMinValue(5);
        bRI.setMaxValue(75);
        // Male cut-offs are 11, 21 and 26 % of weight, so a weight of 80 gives 8.8, 16.8 and 20.8,
        // and a mass of 20 lies between the second and third.
        applyRanges(bRI,
                measuredData.isMale() ? new float[]{measuredData.getWeight()*11/100.f, measuredData.getWeight()*21/100.f, measuredData.getWeight()*26/100.f}
                : new float[]{measuredData.getWeight()*21/100.f, measuredData.getWeight()*31/100.f, measuredData.getWeight()*36/100.f},
                new int[]{1, 0, 0},iFg,1);
        bRI.setContent(context.getResources().getString(R.string.bodyfat_mass_desc));
        return bRI;
    }

    @Override
    public String[] getTargetLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar4;
    }

    @Override
    public int getImageRes() {
        return R.drawable.report_bodyfat_mass;
    }

    @Override
    public int getTitleRes() {
        return R.string.bodyfat_mass;
    }

    @Override
    public int getDescRes() {
        return R.string.bodyfat_mass_desc;
    }


}
