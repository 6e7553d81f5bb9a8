/*
 * Reply data with one success flag, which is false until setSuccess is called.
 */
package com.dravanex.wrist.model.response;

/**
 * 取消绑定的结果
 */
public class WristCancelBindResult extends BaseResponseData {

    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
