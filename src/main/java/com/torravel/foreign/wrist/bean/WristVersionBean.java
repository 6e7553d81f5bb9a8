/*
 * Gson maps wristband_upgrade and down_url onto these fields; a response without wristband_upgrade
 * leaves the field null.
 */
package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 手环固件版本检查的回复; 没有更新的固件时 wristbandUpgrade 为空
 */
public class WristVersionBean {
    @SerializedName("wristband_upgrade")
    public WristbandUpgrade wristbandUpgrade;

    public static class WristbandUpgrade {
        public int version;
        @SerializedName("down_url")
        public String downUrl;
    }
}
