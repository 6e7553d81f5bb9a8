/*
 * Handles GATT events for VaBleManager. Service discovery fills in the manager's notify and write
 * characteristics, and setup then enables notifications on the notify one. Incoming values of
 * every kind go to the listener's onCharacteristic, write completions release the next queued
 * write, and a disconnect wipes the characteristics and the queue.
 */
package talnevex.lib.scale.measure.ble.va;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import sdk.core.base.ble.manager.BaseBleManager;
import talnevex.lib.scale.constant.ScaleUuids;

class VaGattCallback extends BaseBleManager<VaBleManager.VaListener>.GattCallback {

    final VaBleManager manager;

    VaGattCallback(final VaBleManager manager) {
        // GattCallback is an inner class of BaseBleManager, so it must be created with the manager
        // as its enclosing instance.
        manager.super();
        this.manager = manager;
    }

    @Override
    protected Queue<BaseBleManager.Request> initGatt(BluetoothGatt gatt) {
        Queue<BaseBleManager.Request> queue = new LinkedList<>();
        queue.add(BaseBleManager.Request.enableNotifications(manager.notifyCharacteristic));
        return queue;
    }

    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        final UUID bleServiceUUID = ScaleUuids.SERVICE_UUID;
        gatt.getService(bleServiceUUID);
        manager.notifyCharacteristic = manager.findCharacteristic(gatt, bleServiceUUID, ScaleUuids.NOTIFY_UUID);
        manager.writeCharacteristic = manager.findCharacteristic(gatt, bleServiceUUID, ScaleUuids.WRITE_UUID);
        // True only when both characteristics exist in the scale's service.
        return manager.notifyCharacteristic != null && manager.writeCharacteristic != null;
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristic(characteristic);
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristic(characteristic);

    }

    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristic(characteristic);
    }

    @Override
    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Clearing the marker before writeNext lets the next queued write start; without it the
        // queue would stall.
        manager.pendingData = null;
        manager.writeNext();
    }

    @Override
    protected void onDeviceDisconnected() {
        // Clearing these makes writeData log and drop data after a disconnect instead of using
        // stale characteristics. A write in flight never completes, so its marker and the
        // waiting writes go too.
        manager.notifyCharacteristic = null;
        manager.writeCharacteristic = null;
        manager.pendingData = null;
        manager.writeQueue.clear();
    }
}
