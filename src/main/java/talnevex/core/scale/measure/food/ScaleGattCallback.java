/*
 * Adapts the base GATT callback to the food scale. It looks up the scale's service and its notify
 * and write characteristics into the owning manager, and enables notifications on the notify one.
 * It forwards each received value to the owner's onDataReceived, sends the next queued write after
 * each completed write, and resets the shared state on disconnect. All state lives on the owner,
 * and this class only reads and writes the owner's package-visible fields.
 */
package talnevex.core.scale.measure.food;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.LinkedList;
import java.util.Queue;

import sdk.core.base.ble.manager.BaseBleManager;
import talnevex.core.scale.constant.ScaleFoodUuid;

class ScaleGattCallback extends BaseBleManager<ScaleFoodBleManager.ScaleFoodCallbacks>.GattCallback {

    final ScaleFoodBleManager owner;

    ScaleGattCallback(final ScaleFoodBleManager owner) {
        // GattCallback is an inner class of BaseBleManager, so it has to be built against the
        // owning manager instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    protected Queue<BaseBleManager.Request> initGatt(BluetoothGatt gatt) {
        Queue<BaseBleManager.Request> initGatt = new LinkedList<>();
        // The characteristic here is whatever isRequiredServiceSupported stored on the owner.
        initGatt.add(BaseBleManager.Request.enableNotifications(owner.notifyCharacteristic));
        return initGatt;
    }

    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {

        owner.service = gatt.getService(ScaleFoodUuid.SERVICE_UUID);
        // If the service is absent the characteristic fields are left unchanged, so the result
        // then reflects whatever they already held.
        if (owner.service != null) {
            owner.notifyCharacteristic = owner.findCharacteristic(gatt, ScaleFoodUuid.SERVICE_UUID,
                    ScaleFoodUuid.NOTIFY_UUID);
            owner.writeCharacteristic = owner.findCharacteristic(gatt, ScaleFoodUuid.SERVICE_UUID,
                    ScaleFoodUuid.WRITE_UUID);
        }
        // Both characteristics are required, and if either one is missing the device is reported
        // as unsupported.
        return owner.notifyCharacteristic != null && owner.writeCharacteristic != null;
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {
        ((ScaleFoodBleManager.ScaleFoodCallbacks) owner.callbacks).onDataReceived(characteristic);
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
        ((ScaleFoodBleManager.ScaleFoodCallbacks) owner.callbacks).onDataReceived(characteristic);

    }

    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt,
                                             BluetoothGattCharacteristic characteristic) {
        ((ScaleFoodBleManager.ScaleFoodCallbacks) owner.callbacks).onDataReceived(characteristic);
    }

    @Override
    protected void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic
            characteristic) {
        //上条指令发送完成，继续发送缓存的指令
        owner.writeNext();
    }


    /**
     * With writeCharacteristic null, write() drops commands until the service is discovered again.
     * A write in flight never completes, so its marker and the waiting commands are dropped too.
     */
    @Override
    protected void onDeviceDisconnected() {
        owner.notifyCharacteristic = null;
        owner.writeCharacteristic = null;
        owner.pendingData = null;
        owner.writeQueue.clear();
    }
}
