/*
 * Sends byte commands to the wrist device over GATT one at a time, choosing the characteristic
 * from a UUID string. A command goes out at once when nothing is in flight (pendingData null);
 * otherwise it is queued under sendLock. WristGattCallback fills the characteristic fields during
 * discovery and clears them on disconnect. It also calls sendNext after a write completes or an
 * indication arrives, which dispatches the next queued command or clears pendingData.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.core.base.ble.manager.BaseBleManager;
import sdk.core.base.ble.manager.BaseBleCallbacks;
import sdk.ble.common.utils.LogUtils;

public class WristBleManager extends BaseBleManager<WristBleManager.BleCallback> implements CommandSender {
    private static final String TAG = "WristBleManager";
    private final GattCallback gattCallback;
    private ConcurrentLinkedQueue<WristCommand> commandQueue = new ConcurrentLinkedQueue<>();
    // 正在发送的数据，为空时新命令直接发送，否则进入队列
    private byte[] pendingData;
    private final Object sendLock = new Object();
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic commandCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    BluetoothGattCharacteristic readCharacteristic;
    BluetoothGattCharacteristic extraCharacteristic;

    public WristBleManager(Context context) {
        super(context);
        gattCallback = new WristGattCallback(this);
    }

    public interface BleCallback extends BaseBleCallbacks {
        void onCharacteristic(BluetoothGattCharacteristic characteristic);
    }

    @Override
    protected GattCallback getGattCallback() {
        return gattCallback;
    }


    /**
     * Runs under sendLock, so it cannot interleave with sendCommand deciding whether to queue.
     */
    final void sendNext() {
        synchronized (sendLock) {
            if (!commandQueue.isEmpty()) {
                WristCommand command = commandQueue.poll();
                dispatchCommand(command.getType(), command.getData());
            } else {
                pendingData = null;
            }
        }
    }

    /**
     * false means the send did not start, so the queue advances at once instead of waiting for a
     * completion callback. The nested sendNext re-enters sendLock, which Java monitors allow, and
     * a run of failures walks down the queue.
     */
    private boolean checkSent(boolean sent) {
        if (!sent) {
            sendNext();
        }
        return sent;
    }

    /**
     * false when the extra characteristic is absent or the read did not start.
     */
    private boolean sendExtra() {
        return extraCharacteristic != null && readCharacteristic(extraCharacteristic);
    }

    /**
     * Type 1 goes to the command characteristic, 0 to the write characteristic, any other type to
     * the extra one. For the extra channel with null data, pendingData stays null, so the next
     * sendCommand dispatches directly.
     */
    private boolean dispatchCommand(int commandType, byte[] data) {
        pendingData = data;
        if (commandType == 1) {
            if (commandCharacteristic != null) {
                commandCharacteristic.setValue(data);
                return checkSent(writeGattCharacteristic(this.commandCharacteristic));
            }
        } else if (commandType == 0) {
            if (writeCharacteristic != null) {
                writeCharacteristic.setValue(data);
                return checkSent(writeGattCharacteristic(this.writeCharacteristic));
            }
        } else {
            // for extra
            if (extraCharacteristic != null) {
                // data 为空时不设置值直接发送
                if (data == null) {
                    return checkSent(sendExtra());
                }
                extraCharacteristic.setValue(data);
                extraCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                return checkSent(writeGattCharacteristic(extraCharacteristic));
            }else{
                sendNext();
            }
        }
        return false;
    }

    /**
     * true also means queued behind an in-flight send, not yet written. uuid must be non-null, and
     * both command and write characteristics must exist even for the extra channel. Example: the
     * af6 UUID while idle maps to type 0 and is written at once.
     */
    @Override
    public boolean sendCommand(byte[] data, String uuid) {
        if (commandCharacteristic == null || writeCharacteristic == null) {
            return false;
        }
        LogUtils.log(TAG, "发送的手环命令："+LogUtils.bytesToString(data));
        // af1 为命令通道(1)，af6 为写通道(0)，其余为扩展通道(2)
        int commandType;
        if (uuid.equals("00000af1-0000-1000-8000-00805f9b34fb")) {
            commandType = 1;
        } else if (uuid.equals("00000af6-0000-1000-8000-00805f9b34fb")) {
            commandType = 0;
        } else {
            commandType = 2;
        }
        WristCommand command = new WristCommand();
        command.setType(commandType);
        command.setData(data);
        synchronized (sendLock) {
            if (pendingData == null) {
                return dispatchCommand(commandType, data);
            } else {
                commandQueue.offer(command);
                return true;
            }
        }
    }
}
