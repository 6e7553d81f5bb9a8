/*
 * Connects to a height scale over GATT. When the base manager checks the services, the
 * characteristics of the ABF0 service are sorted by their property bits into one notify
 * characteristic and one write characteristic, and the connection is accepted only if both exist.
 * Setup then queues one request that enables notifications on the chosen notify characteristic.
 * Each later notification goes unchanged to the Listener, and write() sends bytes through the
 * write characteristic. Disconnecting clears both, so writes are dropped until a new service check
 * finds them again.
 */
package com.dravanex.heightscale.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

import sdk.core.base.ble.manager.BaseBleCallbacks;
import sdk.core.base.ble.manager.BaseBleManager;
import sdk.scale.height.constant.HeightScaleConstants;

/** ABF0 服务上的通知和写特征值，按特征值的属性区分 */
class HeightScaleGattManager extends BaseBleManager<HeightScaleGattManager.Listener> {
    /**
     * Set only by the service check and cleared on disconnect, so null here means there is no
     * usable connection.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    HeightScaleGattManager(Context context) {
        super(context);
    }

    void write(byte[] data) {
        // The field is read into a local once, so a disconnect that clears it between the null
        // check and the write cannot cause a NullPointerException. With no write characteristic
        // the data is dropped without notice.
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (characteristic == null) {
            return;
        }
        characteristic.setValue(data);
        writeGattCharacteristic(characteristic);
    }

    /** 收到通知的特征值 */
    interface Listener extends BaseBleCallbacks {
        void onCharacteristic(BluetoothGattCharacteristic characteristic);
    }

    private final GattCallback gattCallback = new GattCallback() {
        @Override
        protected Queue<Request> initGatt(BluetoothGatt gatt) {
            Queue<Request> queue = new LinkedList<>();
            // This relies on the service check having already filled notifyCharacteristic, and the
            // queue holds only this one request.
            queue.add(Request.enableNotifications(notifyCharacteristic));
            return queue;
        }

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(HeightScaleConstants.SERVICE_UUID_ABF0);
            if (service == null) {
                return false;
            }
            // A characteristic with both notify and a write property fills both fields. When
            // several characteristics qualify, the last one listed wins.
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int properties = c.getProperties();
                if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    notifyCharacteristic = c;
                }
                if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    writeCharacteristic = c;
                }
            }
            return notifyCharacteristic != null && writeCharacteristic != null;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (callbacks != null) {
                callbacks.onCharacteristic(characteristic);
            }
        }

        @Override
        protected void onDeviceDisconnected() {
            notifyCharacteristic = null;
            writeCharacteristic = null;
        }
    };

    @Override
    protected GattCallback getGattCallback() {
        return gattCallback;
    }
}
