package com.dravanex.scale.model;

/**
 * 当前连接的秤的信息：秤类型、单位、设备类型与模式，由解析器在连接后填入
 */
public class brabelixOmegafit00Oo_2 {
    private int scaleCategory;
    private int unit;
    private byte deviceType;
    private int deviceMode;

    public void brabelixOmegafit0OOo(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public void brabelixOmegafit0Oo0(int unit) {
        this.unit = unit;
    }

    public void brabelixOmegafit00oo(byte deviceType) {
        this.deviceType = deviceType;
    }

    public void brabelixOmegafit0Oo(int deviceMode) {
        this.deviceMode = deviceMode;
    }
}
