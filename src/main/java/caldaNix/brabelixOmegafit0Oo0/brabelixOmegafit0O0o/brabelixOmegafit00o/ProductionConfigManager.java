/*
 * Eagerly created singleton holding the current ProductionConfig. No default is built, so the
 * getter returns null until setProductionConfig is called, and each set replaces the previous
 * reference.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

/**
 * 扩展参数配置的管理类
 */

public class ProductionConfigManager {

    private ProductionConfigManager(){

    }

    private static final ProductionConfigManager instance = new ProductionConfigManager();

    public static ProductionConfigManager getInstance() {
        return instance;
    }

    private ProductionConfig productionConfig;

    public ProductionConfig getProductionConfig() {
        return productionConfig;
    }

    public void setProductionConfig(ProductionConfig productionConfig) {
        this.productionConfig = productionConfig;
    }
}
