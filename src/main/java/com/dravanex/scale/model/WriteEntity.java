/*
 * Pairs one GATT characteristic with the bytes to write to it, so a queued write carries its own
 * target; both setters keep the caller's references rather than copies.
 */
package com.dravanex.scale.model;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 待写入的一条数据：写到哪个特征值、写什么
 */
public class WriteEntity {
    private BluetoothGattCharacteristic characteristic;
    private byte[] data;

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
