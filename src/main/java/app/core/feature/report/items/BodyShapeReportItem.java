/*
 * Builds the body-shape entry of a report, sorting a measurement into one of nine shapes by body
 * fat, BMI and sex. BleScaleData supplies a shape number, which becomes an index into three
 * parallel nine-entry arrays of icons, colours and names. The names live in a static array that
 * only loadBodyShapeNames fills. It must run before createItem or getTargetLabels for their labels
 * to be set.
 */
package app.core.feature.report.items;

import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.brabelix.R;
import com.dravanex.scale.model.BleScaleData;

import app.core.feature.report.model.ReportItemData;

public class BodyShapeReportItem extends ReportItemBase {

    /**
     * Icons are in shape-index order; entry i goes with bodyShapeNames[i] and bodyShapeColors[i].
     */
    private int[] bodyShapeIcons = {R.drawable.bodyshape7,
            R.drawable.bodyshape3, R.drawable.bodyshape1,
            R.drawable.bodyshape4, R.drawable.bodyshape2,
            R.drawable.bodyshape9, R.drawable.bodyshape8,
            R.drawable.bodyshape5, R.drawable.bodyshape6};

    private int[] bodyShapeColors;
    /**
     * Static and shared by every instance, so the language of the last context passed to
     * loadBodyShapeNames applies to all of them.
     */
    private static String[] bodyShapeNames;

    public BodyShapeReportItem(Context context) {
        super(context);
        this.bodyShapeColors = new int[]{Color.parseColor("#f7b92b"),
                Color.parseColor("#f7b92b"), Color.parseColor("#4472c4"),
                Color.parseColor("#a1e244"), Color.parseColor("#65d643"),
                Color.parseColor("#ff0000"), Color.parseColor("#ff0000"),
                Color.parseColor("#65d643"), Color.parseColor("#29af1d")};
    }

    private int getBodyShapeColor(int index) {
        return bodyShapeColors[index];
    }
    public static String[] loadBodyShapeNames(Context context) {
        bodyShapeNames = new String[]{
                context.getResources().getString(R.string.userFigure_InvisibleObese),
                context.getResources().getString(R.string.userFigure_LackEexercise),
                context.getResources().getString(R.string.userFigure_Slim),
                context.getResources().getString(R.string.userFigure_Normal),
                context.getResources().getString(R.string.userFigure_SlimMuscle),
                context.getResources().getString(R.string.userFigure_Obese),
                context.getResources().getString(R.string.userFigure_Overweight),
                context.getResources().getString(R.string.userFigure_NormalMuscle),
                context.getResources().getString(R.string.userFigure_VeryMuscular)
        };

        return bodyShapeNames;
    }

    public static int calcBodyShapeIndex(double fat, double bmi, int sex) {

        BleScaleData bleScaleData = new BleScaleData();
        int shapeNo = bleScaleData.calcBodyShape(fat,bmi,sex);
        // The shape number is shifted down by one to index the nine-entry arrays, so shape number
        // 1 maps to index 0. An index outside 0 to 8 makes the array lookups in createItem throw.
        return shapeNo-1;
    }

    @Override
    public int getTypeId() {
        return 0;
    }

    @Override
    public ReportItemData createItem(MeasuredDataModel measuredData, DeviceInfoModel deviceModel) {

        int typeIndex  = calcBodyShapeIndex(measuredData.getBodyfat(),measuredData.getBmi(), measuredData.getGender());

        ReportItemData bRI = new ReportItemData();
        bRI.setValue(typeIndex);
        bRI.setLevelIndex(typeIndex);
        bRI.setLabels(bodyShapeNames);
        bRI.setContent(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyShape));
        // Value and level are both the index, so the label, icon and colour all come from the same
        // position.
        bRI.setImageRes(bodyShapeIcons[typeIndex]);
        bRI.setStandard(isSpecialShape(typeIndex));
        bRI.setColor(getBodyShapeColor(typeIndex));
        return bRI;
    }

    @Override
    public String[] getTargetLabels() {
        return bodyShapeNames;
    }

    private static  boolean isSpecialShape(int typeIndex){
       // Indexes 3, 7 and 8 hold the normal, normal-muscle and very-muscular names; only these
       // mark the item as standard.
       return typeIndex== 3||typeIndex== 7||typeIndex== 8;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getImageRes() {
        return R.drawable.report_bodyshape;
    }

    @Override
    public int getTitleRes() {
        return R.string.bodyShape;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bodyShape;
    }
}
