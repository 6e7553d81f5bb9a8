/*
 * Adapts the base manager's GATT callback to the wrist device. During discovery it finds the
 * required service and its four characteristics, plus an optional extra one, stores them on the
 * WristBleManager and returns the notification and indication setup requests. Notifications and
 * indications go to the manager's callbacks. Completed writes and extra-channel indications
 * advance the manager's send queue. On disconnect every characteristic field is cleared.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import sdk.core.base.ble.manager.BaseBleManager;

class WristGattCallback extends BaseBleManager<WristBleManager.BleCallback>.GattCallback {
    final WristBleManager manager;

    WristGattCallback(final WristBleManager manager) {
        // GattCallback is an inner class of BaseBleManager and needs an enclosing instance;
        // manager.super() binds this callback to the given manager.
        manager.super();
        this.manager = manager;
    }

    /**
     * Reads characteristic fields that only isRequiredServiceSupported assigns. The extra
     * characteristic gets indications only when its optional service was found.
     */
    @Override
    protected Queue<BaseBleManager.Request> initGatt(final BluetoothGatt gatt) {
        final Queue<BaseBleManager.Request> requests = new LinkedList<>();
        requests.add(BaseBleManager.Request.enableNotifications(manager.readCharacteristic));
        requests.add(BaseBleManager.Request.enableNotifications(manager.notifyCharacteristic));
        if (null != manager.extraCharacteristic) {
            requests.add(BaseBleManager.Request.enableIndications(manager.extraCharacteristic));
        }
        return requests;
    }

    /**
     * Returns false when the af0 service is absent; otherwise true only when all four of its
     * characteristics exist. A missing ff00 service or ff01 characteristic leaves
     * extraCharacteristic null without failing the check.
     */
    @Override
    protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
        final BluetoothGattService nativeService = gatt.getService(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"));
        final BluetoothGattService extraService = gatt.getService(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"));

        if (nativeService == null) {
            return false;
        }
        //获取该Service中对应UUID的特征值
        manager.writeCharacteristic = nativeService.getCharacteristic(UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb"));
        manager.commandCharacteristic = nativeService.getCharacteristic(UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb"));
        manager.notifyCharacteristic = nativeService.getCharacteristic(UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb"));
        manager.readCharacteristic = nativeService.getCharacteristic(UUID.fromString("00000af2-0000-1000-8000-00805f9b34fb"));
        if (extraService != null) {
            manager.extraCharacteristic = extraService.getCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));
        }
        return manager.writeCharacteristic != null
                && manager.commandCharacteristic != null
                && manager.notifyCharacteristic != null
                && manager.readCharacteristic != null;
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristic(characteristic);
    }

    /**
     * Indications are forwarded, and end the pending send, only when an extra characteristic
     * exists.
     */
    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (null != manager.extraCharacteristic) {
            manager.callbacks.onCharacteristic(characteristic);
            manager.sendNext();
        }
    }

    @Override
    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.sendNext();
    }

    /**
     * After clearing, sendCommand returns false until discovery fills the fields again.
     */
    @Override
    protected void onDeviceDisconnected() {
        manager.writeCharacteristic = null;
        manager.commandCharacteristic = null;
        manager.notifyCharacteristic = null;
        manager.readCharacteristic = null;
        manager.extraCharacteristic = null;
    }
}
