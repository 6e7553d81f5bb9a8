/*
 * Holds a GATT characteristic together with a byte array. Both are set through setters and read
 * back as the same references. Neither is filled by the constructor, so each starts null.
 */
package com.dravanex.scale.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class BleCharacteristicData {
    private BluetoothGattCharacteristic characteristic;
    private byte[] data;

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }
}
