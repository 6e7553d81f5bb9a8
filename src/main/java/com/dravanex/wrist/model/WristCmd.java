/*
 * Describes one command queued for the band: the characteristic uuid it is written to, its type
 * and packet flag, the byte headers used to match a reply, and the raw data. It only stores
 * values; the setters keep array references, so later changes to a caller's array show through in
 * the queued command.
 */
package com.dravanex.wrist.model;

/**
 * 发往手环的一条命令：写入的特征值 uuid、命令类型、数据类型、分包标志、回复校验头尾和数据
 */
public class WristCmd {
    /** 未指定时走手环的写通道 af6 */
    private String uuid = "00000af6-0000-1000-8000-00805f9b34fb";
    /** 命令类型（1001、2005 等），发送队列按它超时移除和广播状态 */
    private int cmdType;
    /** 数据类型 */
    private int cmdId;
    /** 分包标志：10 单包，11 首包，20 中间包，13 末包；21/23 为数据下载的头包/尾包 */
    private int packetFlag;
    /** 回复中应包含的首段数据，为空时任何回复都算作应答 */
    private byte[] responseHeader;
    /** 回复中应包含的末段数据，不为空时按它判断应答 */
    private byte[] lastCmd;
    /**
     * Read through isNoReply and set through setNoResponse; both names refer to this one flag.
     */
    private boolean noReply;
    /** 发送后设备可能断开（重启、清除、升级） */
    private boolean mayDisconnect;
    private boolean clearQueue;
    private int groupIndex;
    private String remark;
    private byte[] data;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * getType and setType read and write the same cmdType field as getCmdType and setCmdType, so
     * either pair gives the same value.
     */
    public int getType() {
        return cmdType;
    }

    public void setType(int type) {
        this.cmdType = type;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public void setPacketFlag(int packetFlag) {
        this.packetFlag = packetFlag;
    }

    public byte[] getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(byte[] responseHeader) {
        this.responseHeader = responseHeader;
    }

    public byte[] getLastCmd() {
        return lastCmd;
    }

    public void setLastCmd(byte[] lastCmd) {
        this.lastCmd = lastCmd;
    }

    public boolean isNoReply() {
        return noReply;
    }


    public void setNoResponse(boolean noResponse) {
        this.noReply = noResponse;
    }

    public void setMayDisconnect(boolean mayDisconnect) {
        this.mayDisconnect = mayDisconnect;
    }

    public boolean isClearQueue() {
        return clearQueue;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public byte[] getCmdData() {
        return data;
    }

    /**
     * setData and setSendData both replace the same data array that getCmdData returns.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSendData(byte[] data) {
        this.data = data;
    }
}
