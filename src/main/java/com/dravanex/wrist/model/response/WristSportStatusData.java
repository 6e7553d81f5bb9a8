/*
 * Reply data with an int statusType, an int cmd and a success flag, each set by its own setter and
 * never checked against the others.
 */
package com.dravanex.wrist.model.response;

/**
 * 单项运动状态的回复：运动类型、子命令和是否成功
 */
public class WristSportStatusData extends BaseResponseData {

    private int statusType;
    private int cmd;
    private boolean success;

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
