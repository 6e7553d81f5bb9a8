/*
 * Reply data holding the MAC string, which is null until setMac.
 */
package com.dravanex.wrist.model.response;

/**
 * 手环的 mac 地址（冒号分隔）
 */
public class WristMac extends BaseResponseData {

    private String mac;

    public void setMac(String mac) {
        this.mac = mac;
    }
}
