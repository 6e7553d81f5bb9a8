/*
 * Holds one queued send for WristBleManager: its channel type, 0, 1 or 2, and its bytes. The
 * setters return this for chaining.
 */
package com.dravanex.wrist.ble;

public class WristCommand {
    private int type;
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public WristCommand setType(int cmdType) {
        this.type = cmdType;
        return this;
    }

    public WristCommand setData(byte[] cmd) {
        this.data = cmd;
        return this;
    }
}
