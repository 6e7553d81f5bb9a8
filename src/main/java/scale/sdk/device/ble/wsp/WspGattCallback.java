/*
 * Connects the manager's GATT events to its command queue. isRequiredServiceSupported finds
 * service ffa0 and stores its four characteristics on the owner, and initGatt then requests
 * notifications for ffa2 and ffa4. Each read, write and descriptor-write completion calls
 * owner.sendNext, which sends the next queued packet. Notified, indicated and read values go to
 * the callbacks with owner.userIndex, and a disconnect clears the stored references.
 */
package scale.sdk.device.ble.wsp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import sdk.core.base.ble.manager.BaseBleManager;
import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.util.ByteUtils;

class WspGattCallback extends BaseBleManager<ScaleNewWspBleManager.WspCallback>.GattCallback {
    final ScaleNewWspBleManager owner;


    @Override
    protected Queue<BaseBleManager.Request> initGatt(BluetoothGatt gatt) {
        // The base manager runs these in order; each entry is null-checked, so the queue may be
        // empty.
        Queue<BaseBleManager.Request> requests = new LinkedList<>();

        // Add requests to the Queue in order to be performed

        if (owner.characteristicFfa2 != null) {
            requests.add(BaseBleManager.Request.enableNotifications(owner.characteristicFfa2));
        }
        if (owner.characteristicFfa4 != null) {
            requests.add(BaseBleManager.Request.enableNotifications(owner.characteristicFfa4));
        }

        return requests;

    }


    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {

        // When the service is absent the fields are not reassigned, so the result depends on their
        // current values, which are null after a disconnect.
        owner.service = gatt.getService(UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb"));
        if (owner.service != null) {

            owner.characteristicFfa1 = owner.service.getCharacteristic(UUID.fromString("0000ffa1-0000-1000-8000-00805f9b34fb"));
            owner.characteristicFfa2 = owner.service.getCharacteristic(UUID.fromString("0000ffa2-0000-1000-8000-00805f9b34fb"));
            owner.characteristicFfa3 = owner.service.getCharacteristic(UUID.fromString("0000ffa3-0000-1000-8000-00805f9b34fb"));
            owner.characteristicFfa4 = owner.service.getCharacteristic(UUID.fromString("0000ffa4-0000-1000-8000-00805f9b34fb"));

        }
        // All four characteristics must exist; if any one is missing, the result is false.
        return owner.characteristicFfa1 != null && owner.characteristicFfa2 != null && owner.characteristicFfa3 != null && owner.characteristicFfa4 != null;

    }


    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        // Uses the index of the most recent packet, even if this notification is unrelated to it.
        owner.callbacks.onCharacteristic(characteristic, owner.userIndex);

    }


    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        owner.callbacks.onCharacteristic(characteristic, owner.userIndex);

    }


    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        // Completion of a read packet for ffa2 or ffa4: the value is reported before the next
        // packet is released.
        owner.callbacks.onCharacteristic(characteristic, owner.userIndex);
        LogUtils.log("ScaleNewWspBleManager", "onCharacteristicRead,"
                + ByteUtils.bytesToString(characteristic.getValue()));
        owner.sendNext();

    }


    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        // A finished write for ffa1 or ffa3 releases the next queued packet.
        owner.sendNext();

    }


    @Override
    protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {

        // Notification enables, including those queued by initGatt, end here too, so each one also
        // calls sendNext, which sends a packet or clears pendingData.
        owner.sendNext();

    }


    @Override
    protected void onDeviceDisconnected() {

        // With these null, sendPacket starts nothing and skips each packet until the service is
        // found again.
        owner.service = null;
        owner.characteristicFfa1 = null;
        owner.characteristicFfa2 = null;
        owner.characteristicFfa3 = null;
        owner.characteristicFfa4 = null;

    }

    WspGattCallback(final ScaleNewWspBleManager manager) {
        // GattCallback is an inner class of BleManager, so it must be bound to the
        // manager instance here.
        manager.super();
        this.owner = manager;
    }
}
