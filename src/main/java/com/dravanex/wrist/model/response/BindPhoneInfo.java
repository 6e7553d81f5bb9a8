/*
 * Reply data with two strings, curBindId and beforeBindId, each null until its setter runs and
 * kept beside the inherited code.
 */
package com.dravanex.wrist.model.response;

/**
 * 手环绑定的手机：本机的绑定号和手环上原来的绑定号
 */
public class BindPhoneInfo extends BaseResponseData {

    private String curBindId;
    private String beforeBindId;

    public void setCurBindId(String curBindId) {
        this.curBindId = curBindId;
    }

    public void setBeforeBindId(String beforeBindId) {
        this.beforeBindId = beforeBindId;
    }
}
