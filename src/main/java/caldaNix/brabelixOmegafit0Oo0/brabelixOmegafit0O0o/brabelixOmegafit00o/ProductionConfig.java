/*
 * Mutable value object for device parameters: maximum, minimum and overweight values and an
 * internal model, all kept as strings, plus integer heart-rate and battery-type flags. Setters
 * store values without checks and return this, so calls chain, as in new
 * ProductionConfig().setMaxWeight(a).setMinWeight(b). Strings that are never set read as null and
 * ints as 0.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

/**
 *  扩展参数配置类
 */
public class ProductionConfig {

    //最大称量
    private String maxWeight;
    //内部型号
    private String internalModel;
    //最小称量
    private String minWeight;
    //心率标志
    private int heartRateFlag;
    //电池类型
    private int batteryType;
    //超重值
    private String overWeight;

    public int getBatteryType() {
        return batteryType;
    }

    public int getHeartRateFlag() {
        return heartRateFlag;
    }

    public String getOverWeight() {
        return overWeight;
    }

    public String getMaxWeight() {
        return maxWeight;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public String getInternalModel() {
        return internalModel;
    }

    /**
     * Each setter overwrites a single field and leaves the others untouched, so a partial chain is
     * allowed.
     */
    public ProductionConfig setBatteryType(int batteryType) {
        this.batteryType =  batteryType;
        return this;
    }

    public ProductionConfig setHeartRateFlag(int heartRateFlag) {
        this.heartRateFlag =  heartRateFlag;
        return this;
    }

    public ProductionConfig setMaxWeight(String maxWeight) {
        this.maxWeight =  maxWeight;
        return this;
    }

    public ProductionConfig setInternalModel(String internalModel) {
        this.internalModel =  internalModel;
        return this;
    }

    public ProductionConfig setMinWeight(String minWeight) {
        this.minWeight =  minWeight;
        return this;
    }

    public ProductionConfig setOverWeight(String overWeight) {
        this.overWeight =  overWeight;
        return this;
    }
}
