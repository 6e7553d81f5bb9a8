package com.dravanex.scale.model;

/**
 * WSP 秤的一条命令：目标特征值 uuid、数据和用户序号（-1 表示不改当前用户）
 */
public class WspCmd {
    private String uuid;
    private byte[] data;
    private int userIndex = -1;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }
}
