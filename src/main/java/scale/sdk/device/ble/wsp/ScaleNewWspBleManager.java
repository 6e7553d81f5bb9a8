/*
 * Queues packets for four characteristics of one GATT service and sends them one at a time.
 * sendCmd enqueues a packet and starts sending only when pendingData is null. sendPacket either
 * writes the packet's data (ffa1, ffa3) or issues a read (ffa2, ffa4). The GATT callback calls
 * sendNext after each read, write or descriptor write, which releases the next packet. pendingData
 * marks a request in flight, and userIndex holds the last user index given; that index is passed
 * back with every characteristic reported to the callbacks.
 */
package scale.sdk.device.ble.wsp;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.scale.model.UserDataPacket;

import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.core.base.ble.manager.BaseBleManager;
import sdk.core.base.ble.manager.BaseBleCallbacks;
import sdk.ble.common.utils.LogUtils;

public class ScaleNewWspBleManager extends BaseBleManager<ScaleNewWspBleManager.WspCallback> implements WspCmdSender {
    private static final String TAG = "ScaleNewWspBleManager";

    BluetoothGattService service;
    /**
     * Set by WspGattCallback when the service is discovered and cleared on disconnect; while null,
     * sendPacket skips packets aimed at it.
     */
    BluetoothGattCharacteristic characteristicFfa1;
    BluetoothGattCharacteristic characteristicFfa2;
    BluetoothGattCharacteristic characteristicFfa3;
    BluetoothGattCharacteristic characteristicFfa4;

    /**
     * Last index passed to sendPacket other than -1; starts at 0.
     */
    int userIndex;

    private ConcurrentLinkedQueue<UserDataPacket> commandQueue = new ConcurrentLinkedQueue<>();
    /**
     * Non-null while a request is in flight; sendCmd sends at once only when this is null.
     */
    private byte[] pendingData;

    // region wrapper

    public ScaleNewWspBleManager(Context context) {
        super(context);
    }

    // endregion wrapper

    // region callback

    private BaseBleManager<WspCallback>.GattCallback gattCallback = new WspGattCallback(this);

    @Override
    protected BaseBleManager<WspCallback>.GattCallback getGattCallback() {
        return gattCallback;
    }

    // endregion callback

    // region command

    /**
     * 发送下一个命令
     */
    final synchronized void sendNext() {
        // Synchronized with sendCmd on this instance, so the emptiness check and poll are not
        // interleaved with an enqueue. An empty queue clears pendingData, so the next sendCmd
        // sends directly.
        if (!commandQueue.isEmpty()) {
            UserDataPacket cmd = commandQueue.poll();
            sendPacket(cmd.getUuid(), cmd.getData(), cmd.getUserIndex());
        } else {
            pendingData = null;
        }
    }

    private void sendPacket(String characteristicUuid, byte[] data, int userIndex) {
        // A read packet may carry null data, so an empty array is used to still mark the request
        // as in flight.
        pendingData = data != null ? data : new byte[0];
        boolean sendResult = false;

        // Only these four UUIDs are handled; any other UUID, or a characteristic not yet found,
        // leaves sendResult false.
        switch (characteristicUuid) {
            case "0000ffa1-0000-1000-8000-00805f9b34fb": {
                if (characteristicFfa1 != null) {
                    characteristicFfa1.setValue(data);
                    sendResult = writeGattCharacteristic(characteristicFfa1);
                }
                break;
            }
            case "0000ffa3-0000-1000-8000-00805f9b34fb": {
                if (characteristicFfa3 != null) {
                    characteristicFfa3.setValue(data);
                    sendResult = writeGattCharacteristic(characteristicFfa3);
                }
                break;
            }
            case "0000ffa2-0000-1000-8000-00805f9b34fb": {
                if (characteristicFfa2 != null) {
                    sendResult = readCharacteristic(characteristicFfa2);
                }
                break;
            }
            case "0000ffa4-0000-1000-8000-00805f9b34fb": {
                if (characteristicFfa4 != null) {
                    sendResult = readCharacteristic(characteristicFfa4);
                }
                break;
            }
        }

        LogUtils.log(TAG, "sendResult=" + sendResult);
        // -1 keeps the previous index: packets with index 2 and then -1 both leave userIndex at 2.
        if (-1 != userIndex) this.userIndex = userIndex;
        // The request was not started, so the queue moves on directly. A run of failing packets
        // recurses once per packet until one starts or the queue empties.
        if (!sendResult) {
            pendingData = null;
            sendNext();
        }
    }

    /**
     * 开启通知
     */
    public void enableNotifications() {
        // Enables ffa1 and ffa3; ffa2 and ffa4 are enabled by the GATT callback's initGatt.
        if (characteristicFfa1 != null) {
            enableNotifications(characteristicFfa1);
        }
        if (characteristicFfa3 != null) {
            enableNotifications(characteristicFfa3);
        }
    }

    @Override
    public synchronized void sendCmd(UserDataPacket cmd) {
        commandQueue.offer(cmd);
        // Send only if no data pending
        if (pendingData == null) {
            sendNext();
        }
    }

    // endregion command

    // region common

    public interface WspCallback extends BaseBleCallbacks {
        /**
         * Receives each notified, indicated or read characteristic with the manager's current
         * userIndex, not the index of the packet that caused it.
         */
        void onCharacteristic(BluetoothGattCharacteristic characteristic,int userIndex);
    }
    // endregion common
}
