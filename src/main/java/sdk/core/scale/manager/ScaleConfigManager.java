/*
 * Lazy singleton holding the current BleScaleConfig, which is never null because setConfig
 * replaces a null argument with a fresh default.
 */
package sdk.core.scale.manager;

import com.dravanex.scale.model.BleScaleConfig;

/**
 * 秤的配置管理（单位、指示灯时间、待机时间、企业id），未设置时使用默认配置
 */
public class ScaleConfigManager {

    private static volatile ScaleConfigManager instance;

    private BleScaleConfig config = new BleScaleConfig();

    private ScaleConfigManager() {
    }

    public static ScaleConfigManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (ScaleConfigManager.class) {
                if (instance == null) {
                    instance = new ScaleConfigManager();
                }
            }
        }
        return instance;
    }

    public BleScaleConfig getConfig() {
        return config;
    }

    public void setConfig(BleScaleConfig config) {
        this.config = config == null ? new BleScaleConfig() : config;
    }
}
