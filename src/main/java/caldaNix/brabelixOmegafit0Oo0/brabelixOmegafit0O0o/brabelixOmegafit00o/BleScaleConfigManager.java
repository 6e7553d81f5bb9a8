/*
 * Process-wide holder for one BleScaleConfig, with the instance created on the first getInstance
 * call through the nested holder class.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

import com.dravanex.scale.model.BleScaleConfig;

public class BleScaleConfigManager {

    private BleScaleConfigManager() {

    }

    private static class SingletonHolder {
        private static BleScaleConfigManager instance = new BleScaleConfigManager();
    }

    public static BleScaleConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    private BleScaleConfig bleScaleConfig;

    public BleScaleConfig getBleScaleConfig() {
        // Reads never return null: a default config is built on the first read, or after null is
        // set, and later reads return that same object.
        if (bleScaleConfig ==  null) {
            bleScaleConfig = new BleScaleConfig();
        }
        return bleScaleConfig;
    }

    public void setBleScaleConfig(BleScaleConfig bleScaleConfig) {
        this.bleScaleConfig = bleScaleConfig;
    }
}
