/*
 * Reply data holding one string, bindInfo, which is null until set.
 */
package com.dravanex.wrist.model.response;

/**
 * 未绑定的手环回复的信息（十六进制串）
 */
public class NoBindInfoData extends BaseResponseData {

    private String bindInfo;

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }
}
