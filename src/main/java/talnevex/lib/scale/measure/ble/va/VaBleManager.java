/*
 * Serialises GATT writes for the scale. writeData wraps the bytes with the write characteristic
 * and queues them, and writeNext starts the head of the queue only when pendingData is null.
 * VaGattCallback clears pendingData on each write completion and calls writeNext again. Example:
 * three quick writeData calls start the first and leave two queued, and each is released by the
 * previous one's completion.
 */
package talnevex.lib.scale.measure.ble.va;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.WriteEntity;

import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.core.base.ble.manager.BaseBleCallbacks;
import sdk.core.base.ble.manager.BaseBleManager;
import sdk.ble.common.utils.LogUtils;

public class VaBleManager extends BaseBleManager<VaBleManager.VaListener> {

    private final static String TAG = "ScaleVAManager";


    /**
     * Set by VaGattCallback during service discovery and cleared on disconnect; null means there
     * is no usable connection.
     */
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;

    ConcurrentLinkedQueue<WriteEntity> writeQueue = new ConcurrentLinkedQueue<>();
    byte[] pendingData;


    // Sends the next queued write when no write is pending.
    final void writeNext() {
        if (pendingData == null) {
            if (!writeQueue.isEmpty()) {
                WriteEntity entity = writeQueue.poll();
                performWrite(entity.getCharacteristic(), entity.getData());
            } else {
                pendingData = null;
            }
        }
    }

    /**
     * Sets the value on the characteristic and starts the GATT write. Completion arrives later
     * through onCharacteristicWrite, which clears pendingData; a write that fails to start clears
     * it here.
     */
    private void performWrite(final BluetoothGattCharacteristic yolandaWriteBgc, final byte[] data) {
        // With null data no marker is set, so the next queued write can start without waiting for
        // this one.
        if (data != null) {
            pendingData = data;
        }
        yolandaWriteBgc.setValue(data);
        if (!writeGattCharacteristic(yolandaWriteBgc)) {
            pendingData = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeData(final byte[] value) {
        BluetoothGattCharacteristic yolandaWriteBgc = writeCharacteristic;
        // Without a discovered write characteristic the bytes are logged and discarded, not
        // queued.
        if (yolandaWriteBgc != null) {
            WriteEntity entity = new WriteEntity();
            entity.setCharacteristic(yolandaWriteBgc);
            entity.setData(value);
            writeQueue.add(entity);
            writeNext();
        } else {
            LogUtils.debug(TAG, "writeBleData发送命令时yolandaWriteBgc为null");
        }
    }


    /**
     * Created with this manager as its enclosing instance and returned for every getGattCallback
     * call.
     */
    private BaseBleManager<VaListener>.GattCallback gattCallback = new VaGattCallback(this);

    public VaBleManager(Context context) {
        super(context);
    }


    @Override
    protected BaseBleManager<VaListener>.GattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * Receives values that were notified, indicated or read, all through this one method.
     */
    public interface VaListener extends BaseBleCallbacks {
        void onCharacteristic(BluetoothGattCharacteristic characteristic);
    }


}
