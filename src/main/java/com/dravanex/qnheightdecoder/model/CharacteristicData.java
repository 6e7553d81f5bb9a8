/*
 * Pairs a GATT characteristic with a byte array. setData keeps the array reference it is given, so
 * later changes to that array show through getData.
 */
package com.dravanex.qnheightdecoder.model;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 特征数据
 */
public class CharacteristicData {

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

    public void setCharacteristic(BluetoothGattCharacteristic characteristics) {
        this.characteristic = characteristics;
    }
}
