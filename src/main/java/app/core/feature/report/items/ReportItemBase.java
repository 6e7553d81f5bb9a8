/*
 * Base for report indicators: subclasses give the type id, resources and level labels, and build
 * their ReportItemData in createItem. There they can call applyRanges to rate a value against
 * ascending cut points. ReportData calls createItem, getTitleRes and getTypeId on each one.
 */
package app.core.feature.report.items;

import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import app.core.feature.report.model.ReportItemData;

/**
 * 报告指标基类: 每个指标由测量数据生成一条 ReportItemData
 */
public abstract class ReportItemBase {

    public static final int COLOR_STANDARD = Color.argb(0xFF, 0x63, 0xC9, 0x17);
    public static final int COLOR_LOW = Color.parseColor("#4472c4");
    public static final int COLOR_HIGH = Color.argb(0xFF, 0xFF, 0xC0, 0x28);
    public static final int COLOR_SERIOUS = Color.parseColor("#ff0000");

    protected Context context;

    public ReportItemBase(Context context) {
        this.context = context;
    }

    public abstract int getTypeId();

    public abstract ReportItemData createItem(MeasuredDataModel measuredData, DeviceInfoModel deviceModel);

    public abstract int getIconRes();

    public abstract int getImageRes();

    public abstract int getTitleRes();

    public abstract int getDescRes();

    public abstract String[] getTargetLabels();

    // 无次级指标时为 -1
    public int getSecondaryType() {
        return -1;
    }

    /**
     * 按分界值定级: boundaries 升序; inclusive[i] 为 1 时等于分界值算上一级, 为 0 时算下一级;
     * standardLevel 为标准所在的级. 设置级别, 是否标准, 颜色, 与标准区间的差值和标签.
     */
    protected void applyRanges(ReportItemData item, float[] boundaries, int[] inclusive, float value, int standardLevel) {
        int level = 0;
        // inclusive must be at least as long as boundaries. The loop has no break, so level ends
        // as the number of ascending boundaries reached.
        for (int i = 0; i < boundaries.length; i++) {
            // Example: boundaries {18.5, 25, 30}, inclusive {1, 0, 1}, standardLevel 1. A value of
            // 15 gives level 0, low, difference 3.5; 25 stays at level 1, standard; 27 gives level
            // 2, high, difference 2; 32 gives level 3, serious, difference 7.
            boolean up = inclusive[i] == 1 ? value >= boundaries[i] : value > boundaries[i];
            if (up) {
                level = i + 1;
            }
        }
        item.setBoundaries(boundaries);
        item.setStyleType(standardLevel);
        item.setLevelIndex(level);
        item.setStandard(level == standardLevel);
        item.setLabels(getTargetLabels());
        if (level == standardLevel) {
            item.setColor(COLOR_STANDARD);
            item.setDifference(0);
        } else if (level < standardLevel) {
            item.setColor(COLOR_LOW);
            // The index is in range: a level below standardLevel means standardLevel is at least
            // 1.
            item.setDifference(Math.abs(boundaries[standardLevel - 1] - value));
        } else {
            // Two or more levels above standard count as serious. boundaries[standardLevel] exists
            // because level cannot exceed boundaries.length.
            item.setColor(level > standardLevel + 1 ? COLOR_SERIOUS : COLOR_HIGH);
            item.setDifference(Math.abs(value - boundaries[standardLevel]));
        }
    }
}
