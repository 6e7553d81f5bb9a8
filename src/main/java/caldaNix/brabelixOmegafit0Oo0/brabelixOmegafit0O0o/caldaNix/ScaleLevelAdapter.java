/*
 * A two-level LevelAdapter: BMI and body fat each map to 1 below 10 and to 2 from 10 up, so a
 * value of 8 gives 1 and 22 gives 2.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.caldaNix;

import com.dravanex.scale.model.BleScaleData;

public class ScaleLevelAdapter extends LevelAdapter {

    @Override
    public int getBmiLevel(BleScaleData scaleData) {
        return scaleData.getBmi() < 10 ? 1 : 2;
    }

    @Override
    public int getBodyfatLevel(BleScaleData scaleData) {
        // A null scaleData makes both methods throw NullPointerException.
        return scaleData.getBodyfat() < 10 ? 1 : 2;
    }
}
