/*
 * Manages the OTA Bluetooth link by holding the OTA service characteristics, queuing writes and
 * asking for a larger MTU. enqueueWrite maps a UUID to a stored characteristic and adds the data
 * to writeQueue, then sendNext polls one request and writes it through writeCharacteristic. Later
 * queued writes go out each time sendNext runs again, which OtaGattCallback does on every
 * notification. The characteristics, gatt and mtuSize are filled and cleared by OtaGattCallback,
 * the callback this class hands to its base class.
 */
package sdk.core.device.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.core.base.ble.manager.BaseBleCallbacks;
import sdk.core.base.ble.manager.BaseBleManager;
import sdk.ble.scale.constant.OtaUuids;

/**
 * 描述：OTA蓝牙业务处理类<br>
 */
public class OtaBleManager
		extends BaseBleManager<OtaBleManager.OtaCallbacks> {


	//**通知特征值
	BluetoothGattCharacteristic notifyCharacteristic;
	//**写命令特征值
	BluetoothGattCharacteristic ctrlCharacteristic;
	//**数据特征值
	BluetoothGattCharacteristic dataCharacteristic;
	BluetoothGattCharacteristic versionCharacteristic;
	private static final String TAG = "OTABleManager";

	/**
	 * 构造函数
	 *
	 * @param context 上下文
	 */
	OtaBleManager(Context context) {
		super(context);

	}

	/**
	 * Set when services are found and reset to null on disconnect; while it is null, requestMtu
	 * only logs.
	 */
	BluetoothGatt gatt;

	/**
	 * 发送下一个写队列中积压的命令
	 */
	final void sendNext() {
		// Skips while a write is in flight; because writeCharacteristic clears pendingData once
		// writeGattCharacteristic returns, each call normally sends one queued request.
		if (pendingData == null) {
			if (!writeQueue.isEmpty()) {
				com.dravanex.scale.model.BleCharacteristicData request = writeQueue.poll();
				writeCharacteristic(request.getCharacteristic(), request.getData());
			} else {
				pendingData = null;
			}
		}
	}

    /**
     * 当前即将发送的数据对象，发送时数据不为空，发送后数据为空
     */
    private byte[] pendingData;

    /**
     * 把数据写入特征值并发送
     */
    private void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] datas) {
        if (datas != null) {
            pendingData = datas;
        }
        characteristic.setValue(datas);
        boolean result = writeGattCharacteristic(characteristic);
        // Cleared whether or not the write started, so a failed write does not stall the queue;
        // its data is only logged.
        pendingData = null;
        if (!result) {
            sdk.ble.common.utils.LogUtils.log(TAG, "writeData发送命令时失败 -> " + sdk.ble.common.utils.LogUtils.toHexString(datas));
        }
    }

	@Override
	protected BaseBleManager<OtaCallbacks>.GattCallback getGattCallback() {
		return gattCallback;
	}


	/**
	 * One callback per manager, returned by getGattCallback; it writes its results back into this
	 * manager's fields.
	 */
	private final BaseBleManager<OtaCallbacks>.GattCallback gattCallback = new OtaGattCallback(this);
	//日常情况默认20
	int mtuSize = 20;



	public void requestMtu() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (gatt != null) {
				// Asks for 1034 bytes; the granted size arrives in OtaGattCallback.onMtuChanged,
				// which stores it minus 3 in mtuSize.
				gatt.requestMtu(MTU_SIZE);
			} else {
                sdk.ble.common.utils.LogUtils.log(TAG, "otaGatt为null");
			}
		} else {
            sdk.ble.common.utils.LogUtils.log(TAG, "requestMtu SDK_INT低于21");
		}
	}

	private static final int MTU_SIZE = 1034;

	/**
	 * 判断并获取当前的特征，然后把写命令加入队列
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void enqueueWrite(UUID uuid, byte[] datas) {
		BluetoothGattCharacteristic bgc = null;
		// OTA_STATUS_UUID selects notifyCharacteristic and OTA_NOTIFY_UUID selects
		// versionCharacteristic; an unknown UUID, or a characteristic not yet found, leaves bgc
		// null and the data is dropped after a log line.
		if (OtaUuids.OTA_COMMAND_UUID.equals(uuid)) {
			bgc = ctrlCharacteristic;
		} else if (OtaUuids.OTA_DATA_UUID.equals(uuid)) {
			bgc = dataCharacteristic;
		} else if (OtaUuids.OTA_STATUS_UUID.equals(uuid)) {
			bgc = notifyCharacteristic;
		} else if (OtaUuids.OTA_NOTIFY_UUID.equals(uuid)) {
			bgc = versionCharacteristic;
		}

		if (bgc != null) {
			com.dravanex.scale.model.BleCharacteristicData request = new com.dravanex.scale.model.BleCharacteristicData();
			request.setCharacteristic(bgc);
			request.setData(datas);
            writeQueue.add(request);
			sendNext();
		} else {
            sdk.ble.common.utils.LogUtils.log(TAG, "writeData发送命令时bgc为null");
		}

	}

	/**
	 * 待发送的写命令队列
	 */
	private ConcurrentLinkedQueue<com.dravanex.scale.model.BleCharacteristicData> writeQueue = new ConcurrentLinkedQueue<>();

	/**
	 * OTA蓝牙监听回调
	 */
	public interface OtaCallbacks extends BaseBleCallbacks {
		boolean isReady();
		void onOtaComplete();
		void onCharacteristicUpdate(BluetoothGattCharacteristic characteristic);

		void onNotifyCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

		void onMtuChanged(int mtuSize);
	}


}
