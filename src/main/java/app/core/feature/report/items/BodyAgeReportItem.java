/*
 * Builds the body-age entry of a report by comparing the measured body age with the user's real
 * age, which is the single boundary. A body age at or below the real age counts as standard, with
 * level 0 and zero difference. Otherwise the entry gets level 1 and the absolute gap in years.
 * calcBodyAge is a separate static estimate that shifts the real age according to a score.
 */
package app.core.feature.report.items;

import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.brabelix.R;

import app.core.feature.report.model.ReportItemData;

public class BodyAgeReportItem extends ReportItemBase {

    public BodyAgeReportItem(Context context) {
        super(context);

    }

    @Override
    public int getTypeId() {
        return 13;
    }

    @Override
    public ReportItemData createItem(MeasuredDataModel measuredData, DeviceInfoModel deviceModel) {
        // The measured body age is truncated before comparison, so 34.9 is treated as 34.
        int bodyAge = (int) measuredData.getBodyAge();
        int realAge = measuredData.getAge();

        ReportItemData bRI = new ReportItemData();
        bRI.setValue(bodyAge);
        bRI.setValueType(1);
        bRI.setMinValue(0);
        bRI.setMaxValue(100);
        bRI.setUnit("");
        bRI.setContent(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyage));
        bRI.setValueType(1);
        boolean eq = bodyAge <= realAge;
        bRI.setStandard(eq);
        bRI.setBoundaries(new float[]{(float)realAge});

        if(bRI.isStandard()){
            bRI.setColor(Color.argb(0xFF, 0x63, 0xC9, 0x17));
            bRI.setDifference(0);
            bRI.setLevelIndex(0);
        }else{
            bRI.setLevelIndex(1);
            bRI.setColor(Color.argb(0xFF, 0xFF, 0xC0, 0x28));
            bRI.setDifference(Math.abs(bodyAge-realAge));
        }
        return bRI;
    }

    @Override
    public String[] getTargetLabels() {
        // Order is standard then not-standard, matching levels 0 and 1 set in createItem.
        return new String[]{context.getResources().getString(R.string.scale_target_standard),context.getResources().getString(R.string.scale_target_noStandard)};
    }

    // Lower scores shift the body age up, higher scores shift it down; the result is at least 18
    public static int calcBodyAge(MeasuredDataModel measuredData) {
        int realAge = measuredData.getAge();
        float weight = measuredData.getScore();
        double[] weightStandard = {50, 60, 65, 67.5, 70, 72.5, 75, 80, 85, 87.5, 90, 92.5, 95, 96.5, 98, 99, 101};

        // Stops at the first threshold the score is below and adds 8 minus its index. With age 30
        // and score 72 it stops at 72.5 (index 5) and gives 33. A score of 101 or more leaves the
        // age unchanged, and one below 50 adds 8.
        for (int i = 0; i < 17; i++) {
            if (weight < weightStandard[i]) {
                realAge = realAge + 8 - i;
                break;
            }
        }
        return realAge <= 18 ? 18 : realAge;
    }


    @Override
    public int getIconRes() {
        return R.drawable.bar2_1;
    }

    @Override
    public int getImageRes() {
        return R.drawable.report_bodyage;
    }

    @Override
    public int getTitleRes() {
        return R.string.bodyage;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bodyage;
    }

    @Override
    public int getSecondaryType() {
        return 18;
    }
}
