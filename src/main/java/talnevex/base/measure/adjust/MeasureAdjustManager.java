/*
 * Eager singleton holding at most one ResistanceAdjuster; setting replaces it and null removes it.
 */
package talnevex.base.measure.adjust;

import app.scale.ble.adjust.ResistanceAdjuster;

/**
 * 持有测量数据的调整器，未设置时不调整
 */
public class MeasureAdjustManager {

    private static final MeasureAdjustManager INSTANCE = new MeasureAdjustManager();

    private ResistanceAdjuster measureAdjuster;

    private MeasureAdjustManager() {
    }

    public static MeasureAdjustManager getInstance() {
        return INSTANCE;
    }

    public ResistanceAdjuster getMeasureAdjuster() {
        // Returns null when none is set, so callers must check before use.
        return measureAdjuster;
    }

    public void setMeasureAdjuster(ResistanceAdjuster measureAdjuster) {
        this.measureAdjuster = measureAdjuster;
    }
}
