/*
 * An abstract contract that maps one BleScaleData reading to an int BMI level and an int body-fat
 * level.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.caldaNix;

import com.dravanex.scale.model.BleScaleData;

public abstract class LevelAdapter {

    public abstract int getBmiLevel(BleScaleData scaleData);

    public abstract int getBodyfatLevel(BleScaleData scaleData);
}
