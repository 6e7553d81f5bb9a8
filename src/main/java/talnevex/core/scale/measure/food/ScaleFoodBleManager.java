package talnevex.core.scale.measure.food;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.scale.model.brabelix0Omegafitmegafito_2;

import java.util.concurrent.ConcurrentLinkedQueue;

import talnevex.core.ble.manager.base.BaseBleManager;
import talnevex.core.ble.manager.base.ManagerCallbacks;

/**
 * Writes go out one at a time. A non-null pendingData marks a write in flight, and later commands
 * wait in writeQueue until onCharacteristicWrite calls writeNext.
 */
public class ScaleFoodBleManager extends BaseBleManager<ScaleFoodBleManager.ScaleFoodCallbacks> {

    private String bleManagerTag = "ScaleFoodBleManager";

    private ConcurrentLinkedQueue<brabelix0Omegafitmegafito_2> writeQueue = new ConcurrentLinkedQueue<>();
    BluetoothGattCharacteristic notifyCharacteristic, writeCharacteristic;
    BluetoothGattService service;
    private byte[] pendingData;
    private final BaseBleManager<ScaleFoodCallbacks>.GattCallback gattCallback = new ScaleGattCallback(this);



    public ScaleFoodBleManager(Context context) {
        super(context);
    }

    public interface ScaleFoodCallbacks extends ManagerCallbacks {

        void onDataReceived(BluetoothGattCharacteristic characteristic);
    }

    @Override
    protected BaseBleManager<ScaleFoodCallbacks>.GattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * When the queue is drained, clearing pendingData lets the next write() go out directly
     * instead of queueing.
     */
    final void writeNext() {
        if (!writeQueue.isEmpty()) {
            brabelix0Omegafitmegafito_2 pop = writeQueue.poll();
            doWrite(pop.brabelix0Omegafitmegafito(), pop.brabelixOmegafit00Oo());
        } else {
            pendingData = null;
        }
    }

    private void doWrite(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        if (bytes != null) {
            //缓存待发送指令
            pendingData = bytes;
        }
        characteristic.setValue(bytes);
        // If the write fails to start, clearing pendingData stops later commands from queueing
        // behind it.
        if (!writeCharacteristic(characteristic)) {
            pendingData = null;
        }
    }

    public void write(byte[] bytes) {
        // Commands are dropped while writeCharacteristic is null, which is before discovery and
        // after a disconnect.
        if (writeCharacteristic != null) {
            if (pendingData == null) {
                doWrite(writeCharacteristic, bytes);
            } else {
                //有指令正在发送时加入队列
                writeCharacteristic.setValue(bytes);
                brabelix0Omegafitmegafito_2 write = new brabelix0Omegafitmegafito_2();
                write.caldaNix(writeCharacteristic);
                write.brabelixOmegafit00o(bytes);
                writeQueue.add(write);
            }
        }
    }

}
