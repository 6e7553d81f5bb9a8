/*
 * Sends bytes to a scale's write characteristic one at a time. write() sends at once when nothing
 * is in flight and queues otherwise, and the GATT callback calls writeNext() after each completed
 * write to send the next queued entry. pendingData is the in-flight marker shared by these paths
 * and by ScaleGattCallback, which also fills the characteristic fields and clears this state on
 * disconnect.
 */
package talnevex.core.scale.measure.food;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.scale.model.WriteEntity;

import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.core.base.ble.manager.BaseBleManager;
import sdk.core.base.ble.manager.BaseBleCallbacks;

public class ScaleFoodBleManager extends BaseBleManager<ScaleFoodBleManager.ScaleFoodCallbacks> {

    private String bleManagerTag = "ScaleFoodBleManager";

    ConcurrentLinkedQueue<WriteEntity> writeQueue = new ConcurrentLinkedQueue<>();
    BluetoothGattCharacteristic notifyCharacteristic, writeCharacteristic;
    BluetoothGattService service;
    /**
     * Non-null while a write is in flight, and write() queues instead of sending whenever it is
     * set.
     */
    byte[] pendingData;
    private final BaseBleManager<ScaleFoodCallbacks>.GattCallback gattCallback = new ScaleGattCallback(this);



    public ScaleFoodBleManager(Context context) {
        super(context);
    }

    public interface ScaleFoodCallbacks extends BaseBleCallbacks {

        void onDataReceived(BluetoothGattCharacteristic characteristic);
    }

    @Override
    protected BaseBleManager<ScaleFoodCallbacks>.GattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * When the queue is empty the marker is cleared, so the next write() goes out directly.
     */
    final synchronized void writeNext() {
        if (!writeQueue.isEmpty()) {
            WriteEntity pop = writeQueue.poll();
            doWrite(pop.getCharacteristic(), pop.getData());
        } else {
            pendingData = null;
        }
    }

    private void doWrite(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        // A null payload leaves the marker unset, so a following write() is sent at once rather
        // than queued.
        if (bytes != null) {
            //缓存待发送指令
            pendingData = bytes;
        }
        characteristic.setValue(bytes);
        // If the write is not started the marker is cleared, so later write() calls are not held
        // back by it.
        if (!writeGattCharacteristic(characteristic)) {
            pendingData = null;
        }
    }

    public synchronized void write(byte[] bytes) {
        // Bytes are dropped without notice while no write characteristic has been found.
        if (writeCharacteristic != null) {
            if (pendingData == null) {
                doWrite(writeCharacteristic, bytes);
            } else {
                //有指令正在发送时加入队列
                writeCharacteristic.setValue(bytes);
                WriteEntity write = new WriteEntity();
                write.setCharacteristic(writeCharacteristic);
                write.setData(bytes);
                writeQueue.add(write);
            }
        }
    }

}
