/*
 * Reply data carrying a single success flag, which is false until setSuccess runs.
 */
package com.dravanex.wrist.model.response;

/**
 * 解绑手环的结果
 */
public class WristUnbindResult extends BaseResponseData {

    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
