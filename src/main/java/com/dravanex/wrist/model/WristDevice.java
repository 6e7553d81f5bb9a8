/*
 * Holds the advertised name, model id and mac address of a band to connect to; it does no
 * checking, so any field stays null until its setter is called.
 */
package com.dravanex.wrist.model;

/**
 * 要连接的手环：广播名、型号和 mac 地址
 */
public class WristDevice {
    private String name;
    private String modelId;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
