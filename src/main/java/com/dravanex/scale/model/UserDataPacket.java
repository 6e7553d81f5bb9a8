/*
 * Carries a byte array, a string id and a user index as one unit. Setters store values unchanged,
 * and getters return the same references.
 */
package com.dravanex.scale.model;

public class UserDataPacket {
    private byte[] data;
    private String uuid;
    /**
     * Defaults to -1, so an index that was never set differs from index 0.
     */
    private int userIndex = -1;

    public UserDataPacket() {
    }

    public byte[] getData() {
        return data;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
