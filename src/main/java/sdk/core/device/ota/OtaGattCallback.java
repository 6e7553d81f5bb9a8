/*
 * Binds the OTA manager to GATT events. On service discovery it stores the gatt and the four OTA
 * characteristics into OtaBleManager, and it queues requests that enable notifications on all of
 * them. Read, write and notification events go to the manager's callbacks, and each notification
 * also calls sendNext so the next queued write is sent. MTU results set mtuSize, and a disconnect
 * clears the stored handles.
 */
package sdk.core.device.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import sdk.core.base.ble.manager.BaseBleManager;
import sdk.ble.scale.constant.OtaUuids;

/**
 * OTA蓝牙的GATT回调处理
 */
class OtaGattCallback extends BaseBleManager<OtaBleManager.OtaCallbacks>.GattCallback {

    final OtaBleManager outer;

    OtaGattCallback(final OtaBleManager owner) {
        // A qualified superclass call that ties this inner-class subclass to the given manager
        // instance.
        owner.super();
        outer = owner;
    }

    @Override
    protected Queue<BaseBleManager.Request> initGatt(BluetoothGatt gatt) {
        // Uses the characteristics stored by isRequiredServiceSupported; notifications are enabled
        // on all four, in this order.
        final Queue<BaseBleManager.Request> requests =
                new LinkedList<>();
        // 添加各种特征值
        requests.add(BaseBleManager.Request.enableNotifications(outer.ctrlCharacteristic));
        requests.add(BaseBleManager.Request.enableNotifications(outer.dataCharacteristic));
        requests.add(BaseBleManager.Request.enableNotifications(outer.notifyCharacteristic));
        requests.add(BaseBleManager.Request.enableNotifications(outer.versionCharacteristic));
        return requests;


    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {

       outer.gatt = gatt;
       //获取服务，然后获取特征值
       UUID serviceUuid = OtaUuids.OTA_SERVICE;
       gatt.getService(serviceUuid);
       outer.ctrlCharacteristic = outer.findCharacteristic(gatt, serviceUuid, OtaUuids.OTA_COMMAND_UUID);
       outer.dataCharacteristic = outer.findCharacteristic(gatt, serviceUuid, OtaUuids.OTA_DATA_UUID);
       outer.notifyCharacteristic = outer.findCharacteristic(gatt, serviceUuid, OtaUuids.OTA_STATUS_UUID);
       outer.versionCharacteristic = outer.findCharacteristic(gatt,serviceUuid,OtaUuids.OTA_NOTIFY_UUID);
        // True only when all four characteristics were found; if any is missing, the ones found
        // stay stored and the rest are null.
        return outer.ctrlCharacteristic != null && outer.dataCharacteristic != null && outer.notifyCharacteristic != null&&outer.versionCharacteristic!=null;
    }

    @Override
    protected void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        outer.callbacks.onCharacteristicUpdate(characteristic);
    }

    @Override
    protected void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
       // Write completions are reported through the same onCharacteristicUpdate as reads.
       outer.callbacks.onCharacteristicUpdate(characteristic);

    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt,
                                       BluetoothGattCharacteristic characteristic) {
        //收到特征值的回调时调用
        outer.callbacks.onNotifyCharacteristic(gatt, characteristic);
        // Notifications pace the write queue, so one more queued request is sent after each one.
        outer.sendNext();
    }


    @Override
    protected void onDeviceDisconnected() {
       // Nulling these makes later enqueueWrite calls log and drop their data, and requestMtu only
       // log, until services are found again.
       outer.versionCharacteristic=null;
        outer.notifyCharacteristic = null;
        outer.dataCharacteristic = null;
        outer.ctrlCharacteristic = null;
        outer.gatt = null;
    }
    @Override
    public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            //MTU是Maximum Transmission Unit 的缩写。意思是网络上传送的最大数据包。MTU的单位是字节
            //可用的数据长度为MTU减去3字节的头部
            outer.mtuSize = mtu - 3;
        } else {
            //日常情况默认20
            outer.mtuSize = 20;
        }
        outer.callbacks.onMtuChanged(outer.mtuSize);

    }
}
