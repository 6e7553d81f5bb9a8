/*
 * Drives a Bluetooth LE connection to a scale that exposes the standard current-time, user-data,
 * weight-scale, body-composition and device-information services, plus an ffe0 service and an OTA
 * service. isRequiredServiceSupported looks up the characteristic fields, and initGatt then uses
 * them to build the notification and indication requests. sendCmd sends one UserDataPacket at a
 * time and parks the rest in commandQueue, with currentSendData as the busy marker. The read,
 * write and descriptor-write callbacks release the next queued command. OTA writes go through a
 * separate writeQueue that advances on each write callback, and every notified, indicated or read
 * value is passed to WspBleCallbacks together with currentUserIndex.
 */
package sdk.scale.device.wsp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleCharacteristicData;
import com.dravanex.scale.model.UserDataPacket;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.core.base.ble.manager.BaseBleCallbacks;
import sdk.core.base.ble.manager.BaseBleManager;
import sdk.ble.common.utils.LogUtils;
import sdk.ble.scale.constant.OtaUuids;
import scale.sdk.device.ble.wsp.WspCmdSender;

public class ScaleWspBleManager extends BaseBleManager<ScaleWspBleManager.WspBleCallbacks> implements WspCmdSender {

    /**
     * Log tag used by every LogUtils call in this class.
     */
    String tag = "ScaleWspBleManager";
    //创建GattService
    /*current time service*/
    BluetoothGattService currentTimeService;
    /*device information service*/
    BluetoothGattService deviceInfoService;
    /*user data service*/
    BluetoothGattService userDataService;
    /*weight scale service*/
    BluetoothGattService weightScaleService;
    /*body composition service*/
    BluetoothGattService bodyCompService;

  /*特有的服务*/
    BluetoothGattService ffe0Service;


    /*创建特征值*/
    /*current time service Characteristic*/
    BluetoothGattCharacteristic currentTimeChar;
    /**
     * notifyChar and writeChar are first taken from fff1/fff2 under the current time service, and
     * are then pointed at ffe1/ffe2 whenever the ffe0 service exists, so the ffe0 pair wins.
     */
    BluetoothGattCharacteristic notifyChar;
    BluetoothGattCharacteristic writeChar;
    /*user data service Characteristic*/
    BluetoothGattCharacteristic userControlChar;
    /**
     * The user-data characteristics are written only through sendCommandByUuid, matched by their
     * exact lowercase UUID strings.
     */
    BluetoothGattCharacteristic genderChar;
    BluetoothGattCharacteristic heightChar;
    BluetoothGattCharacteristic birthDateChar;
    BluetoothGattCharacteristic ageChar;
    /**
     * Writing this characteristic is the only send that reports its outcome through onInitResult.
     */
    BluetoothGattCharacteristic vendorChar;
    /*weight scale service Characteristic*/
    BluetoothGattCharacteristic weightMeasurementChar;
    BluetoothGattCharacteristic weightFeatureChar;
    /*body composition service Characteristic*/
    BluetoothGattCharacteristic bodyCompMeasurementChar;
    BluetoothGattCharacteristic bodyCompFeatureChar;
    /*device info service Characteristic*/
    BluetoothGattCharacteristic serialNumberChar;
    /*FFE0/FFE1 service Characteristic*/
    BluetoothGattCharacteristic ffe2Char;
    /**
     * ffe1Char and ffe2Char can be found under the body composition service, but the ffe0 lookup
     * runs later and overwrites them when that service is present.
     */
    BluetoothGattCharacteristic ffe1Char;

    /*自定义的服务值*/
    BluetoothGattCharacteristic customChar1;
    /**
     * customChar1 to customChar4 hold the OTA data, status, command and notify characteristics, in
     * that order, which is also the order writeData maps UUIDs onto them.
     */
    BluetoothGattCharacteristic customChar2;
    BluetoothGattCharacteristic customChar3;
    BluetoothGattCharacteristic customChar4;

    /**
     * Cached during service discovery for requestMtu, and set back to null on disconnect.
     */
    BluetoothGatt bluetoothGatt;
    /*当前的操作用户*/
    int currentUserIndex;

    /**
     * Non-null only while writeCharacteristic is inside its writeGattCharacteristic call;
     * processNextWrite dequeues only when it is null.
     */
    private byte[] pendingWriteData;
    /**
     * Holds commands that arrive while currentSendData is non-null; callbacks drain it one at a
     * time, in arrival order.
     */
    private ConcurrentLinkedQueue<UserDataPacket> commandQueue=new ConcurrentLinkedQueue<>();
    /**
     * OTA writes queued by writeData; one entry is written per processNextWrite call.
     */
    private ConcurrentLinkedQueue<BleCharacteristicData> writeQueue=new ConcurrentLinkedQueue<>();
    /**
     * Busy marker for commandQueue. It is set only when a command carries non-null data, so a read
     * or indication-enable command with null data leaves it as it was and does not block the next
     * sendCmd.
     */
    private byte[] currentSendData;
    /**
     * Requested ATT MTU passed to bluetoothGatt.requestMtu.
     */
    private static final int MAX_MTU = 517;
    /**
     * Usable bytes per write. It starts at 20, the payload of the default 23-byte MTU minus the
     * 3-byte ATT header, and onMtuChanged updates it.
     */
    int mtuPayloadSize = 20;

    public ScaleWspBleManager(Context context) {
        super(context);
    }

    /**
     * Single GATT callback instance that the base class obtains through getGattCallback.
     */
    private BaseBleManager<WspBleCallbacks>.GattCallback gattCallback=new GattCallback() {
        @Override
        protected Queue<Request> initGatt(BluetoothGatt bluetoothGatt) {
            // Requests run in list order: current time notifications, user control indications,
            // the ffe1/notify channel, then the four OTA characteristics.
            Queue<Request> requests=new LinkedList<>();
            if(currentTimeChar!=null){
                requests.add(Request.enableNotifications(currentTimeChar));
            }
            if(userControlChar!=null){
                requests.add(Request.enableIndications(userControlChar));
            }
            // With ffe0 present, notifyChar is the same object as ffe1Char, so it is enabled once.
            // Without ffe0, fff1 and any ffe1 found under body composition are enabled separately.
            if(ffe0Service!=null){
                if(ffe1Char!=null){
                    requests.add(Request.enableNotifications(ffe1Char));
                }
            }else {
                if(notifyChar!=null){
                    requests.add(Request.enableNotifications(notifyChar));
                }
                if (ffe1Char!=null){
                    requests.add(Request.enableNotifications(ffe1Char));
                }
            }
            if(customChar1!=null){
                requests.add(Request.enableNotifications(customChar1));
            }
            if(customChar2!=null){
                requests.add(Request.enableNotifications(customChar2));
            }
            if(customChar3!=null){
                requests.add(Request.enableNotifications(customChar3));
            }
            if(customChar4!=null){
                requests.add(Request.enableNotifications(customChar4));
            }
            return requests;
        }

        // Returns true only when all fourteen checked standard and ffe characteristics were found.
        // OTA availability does not affect the result and is reported separately through
        // onReadyChanged.
        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt bluetoothGatt) {
            //当前时间服务
            currentTimeService = bluetoothGatt.getService(UUID.fromString("00001805-0000-1000-8000-00805f9b34fb"));
            // A field is assigned only when its service is found, so a missing service leaves its
            // characteristics unset.
            if (currentTimeService != null) {
                currentTimeChar = currentTimeService.getCharacteristic(UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb"));
                notifyChar = currentTimeService.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
                writeChar = currentTimeService.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
            }

            //用户数据服务
            userDataService = bluetoothGatt.getService(UUID.fromString("0000181c-0000-1000-8000-00805f9b34fb"));
            if (userDataService != null) {
                userControlChar = userDataService.getCharacteristic(UUID.fromString("00002a9f-0000-1000-8000-00805f9b34fb"));
                genderChar = userDataService.getCharacteristic(UUID.fromString("00002a8c-0000-1000-8000-00805f9b34fb"));
                heightChar = userDataService.getCharacteristic(UUID.fromString("00002a8e-0000-1000-8000-00805f9b34fb"));
                birthDateChar = userDataService.getCharacteristic(UUID.fromString("00002a85-0000-1000-8000-00805f9b34fb"));
                ageChar = userDataService.getCharacteristic(UUID.fromString("00002a80-0000-1000-8000-00805f9b34fb"));
                vendorChar = userDataService.getCharacteristic(UUID.fromString("00002aff-0000-1000-8000-00805f9b34fb"));
            }

            //体重秤服务
            weightScaleService = bluetoothGatt.getService(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb"));
            if (weightScaleService != null) {
                weightMeasurementChar = weightScaleService.getCharacteristic(UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb"));
                weightFeatureChar = weightScaleService.getCharacteristic(UUID.fromString("00002a9e-0000-1000-8000-00805f9b34fb"));
            }

            //体成分服务
            bodyCompService = bluetoothGatt.getService(UUID.fromString("0000181b-0000-1000-8000-00805f9b34fb"));
            if (bodyCompService != null) {
                bodyCompMeasurementChar = bodyCompService.getCharacteristic(UUID.fromString("00002a9c-0000-1000-8000-00805f9b34fb"));
                bodyCompFeatureChar = bodyCompService.getCharacteristic(UUID.fromString("00002a9b-0000-1000-8000-00805f9b34fb"));
                ffe1Char = bodyCompService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
                ffe2Char = bodyCompService.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
            }

            //设备服务
            deviceInfoService = bluetoothGatt.getService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"));
            if (deviceInfoService != null) {
                serialNumberChar = deviceInfoService.getCharacteristic(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb"));
            }

            // Checked after body composition on purpose, because its ffe1/ffe2 and the
            // notify/write redirection must override the earlier assignments.
            ffe0Service = bluetoothGatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
            if (ffe0Service != null) {
                ffe1Char = ffe0Service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
                ffe2Char = ffe0Service.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
                notifyChar = ffe1Char;
                writeChar = ffe2Char;
            }

            /*设备自定义服务*/
            ScaleWspBleManager.this.bluetoothGatt=bluetoothGatt;
            // Each OTA characteristic is looked up by pairing the OTA service UUID with its own
            // characteristic UUID. readiness requires all four.
            UUID customServiceUuid=OtaUuids.OTA_SERVICE;
            bluetoothGatt.getService(customServiceUuid);
            customChar1=findCharacteristic(bluetoothGatt,customServiceUuid,OtaUuids.OTA_DATA_UUID);
            customChar2=findCharacteristic(bluetoothGatt,customServiceUuid,OtaUuids.OTA_STATUS_UUID);;
            customChar3=findCharacteristic(bluetoothGatt,customServiceUuid,OtaUuids.OTA_COMMAND_UUID);
            customChar4=findCharacteristic(bluetoothGatt,customServiceUuid,OtaUuids.OTA_NOTIFY_UUID);
            //判断读写特征值是否合法
            boolean ready=customChar1 != null && customChar2 != null && customChar3 != null && customChar4!=null;
            ((WspBleCallbacks)callbacks).onReadyChanged(ready);




            // writeChar and notifyChar can be satisfied either by fff1/fff2 or by the ffe0 pair.
            return currentTimeChar != null && userControlChar != null
                    && genderChar != null && heightChar != null
                    && birthDateChar != null && ageChar != null
                    && weightMeasurementChar != null && weightFeatureChar != null
                     && bodyCompMeasurementChar != null && bodyCompFeatureChar != null
                    && writeChar != null && notifyChar != null
                    && ffe1Char != null && ffe2Char != null
                    ;
        }

        // Notified values are tagged with the user index set by the last command whose userIndex
        // was not -1.
        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            //收到通知直接上传上去
            ((WspBleCallbacks)callbacks).onDataReceived(characteristic,currentUserIndex);
        }

        @Override
        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            //收到通知直接上传上去
            ((WspBleCallbacks)callbacks).onDataReceived(characteristic,currentUserIndex);
        }

        // Reads issued by sendCommandByUuid or readWeightCharacteristics finish here, and this
        // callback also starts the next queued command.
        @Override
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            ((WspBleCallbacks)callbacks).onDataReceived(characteristic,currentUserIndex);
            LogUtils.log(tag,"onCharacteristicRead,"+LogUtils.toHex(characteristic.getValue()));
            processNextCommand();

        }

        // Any write completion advances both queues. The command queue goes first, then listeners
        // are notified, then the next OTA write is started.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            processNextCommand();
            ((WspBleCallbacks)callbacks).onCharacteristicWrite(gatt,characteristic);
            processNextWrite();
        }

        // Clearing the characteristics makes the null checks in sendCommandByUuid skip sends after
        // a link loss, and clearing bluetoothGatt makes requestMtu log and return.
        @Override
        protected void onDeviceDisconnected() {
            notifyChar=null;
            userControlChar=null;
            genderChar=null;
            heightChar=null;
            birthDateChar=null;
            ageChar=null;
            weightMeasurementChar=null;
            weightFeatureChar=null;
            bodyCompMeasurementChar=null;
            bodyCompFeatureChar=null;
            writeChar=null;;
            currentTimeChar=null;;
            ffe2Char=null;
            ffe1Char=null;
            serialNumberChar=null;
            customChar4=null;
            customChar3=null;;
            customChar2=null;
            customChar1=null;
            bluetoothGatt=null;
        }

        // A descriptor write completion also releases the next queued command.
        @Override
        protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
            processNextCommand();
        }

        // For example, an accepted MTU of 517 gives a payload of 514, while any failure status
        // falls back to 20. Listeners are told the size in both cases.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtuPayloadSize = mtu - 3;
            } else {
                mtuPayloadSize = 20;
            }
            ((WspBleCallbacks) callbacks).onPayloadSizeChanged(mtuPayloadSize);
        }
    };

    /**
     * Sends at most one queued command. When the queue is empty it clears currentSendData, so the
     * next sendCmd goes out directly.
     */
    final void processNextCommand(){
        if(!commandQueue.isEmpty()){
            UserDataPacket cmd = commandQueue.poll();
            sendCommandByUuid(cmd.getUuid(), cmd.getData(), cmd.getUserIndex());
        }else{
            this.currentSendData= null;
        }
    }

    /**
     * Used only for OTA writes from writeQueue. A failed write is just logged with the data in hex
     * and is not retried or re-queued.
     */
    private void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (data != null) {
            this.pendingWriteData = data;
        }
        characteristic.setValue(data);
        boolean success = writeGattCharacteristic(characteristic);
        this.pendingWriteData = null;
        if (!success) {
            String str = this.tag;
            LogUtils.log(str, "sendOTAData发送命令时失败 -> " + LogUtils.toHex(data));
        }
    }

    /**
     * Dispatches on the exact lowercase UUID string; an unmatched UUID yields false. For example,
     * a height packet with userIndex 2 writes its data to heightChar and then sets
     * currentUserIndex to 2. A userIndex of -1 keeps the previous index.
     */
    private void sendCommandByUuid(String uuid, byte[] data,int userId) {
        boolean sendResult = false;
        //记录正在发送的数据
        if (data != null) {
            currentSendData = data;
        }
        switch (uuid){
            case "00002a2b-0000-1000-8000-00805f9b34fb":
                if(currentTimeChar != null) {
                    currentTimeChar.setValue(data);
                    sendResult = writeGattCharacteristic(currentTimeChar);
                }
            break;
            case  "00002a9f-0000-1000-8000-00805f9b34fb":
                if(userControlChar != null) {
                    userControlChar.setValue(data);
                    sendResult = writeGattCharacteristic(userControlChar);
                }
            break;
            // Measurement and feature entries carry no payload: they enable indications or start a
            // read, so their result arrives in a callback instead of being written.
            case "00002a9c-0000-1000-8000-00805f9b34fb":
                if (bodyCompMeasurementChar != null) {
                    sendResult = enableIndications(bodyCompMeasurementChar);
                }
            break;

            case "00002a8c-0000-1000-8000-00805f9b34fb":
                if(genderChar != null) {
                    genderChar.setValue(data);
                    sendResult = writeGattCharacteristic(genderChar);
                }
            break;
            case "00002a85-0000-1000-8000-00805f9b34fb":
                if(birthDateChar != null) {
                    birthDateChar.setValue(data);
                    sendResult = writeGattCharacteristic(birthDateChar);
                }
            break;

            case "00002a9b-0000-1000-8000-00805f9b34fb":
                if (bodyCompFeatureChar != null) {
                    sendResult = readCharacteristic(bodyCompFeatureChar);
                }
            break;
            case "0000fff2-0000-1000-8000-00805f9b34fb":
                if (writeChar != null) {
                    writeChar.setValue(data);
                    sendResult = writeGattCharacteristic(writeChar);
                }
            break;
            // onCommandDone is called here whether or not enabling indications succeeded.
            case "00002a9d-0000-1000-8000-00805f9b34fb":

                sendResult = enableIndications(weightMeasurementChar);
                this.callbacks.onCommandDone();
            break;
            case "00002a9e-0000-1000-8000-00805f9b34fb":

                if (weightFeatureChar != null) {
                    sendResult = readCharacteristic(weightFeatureChar);
                }
            break;

            case "00002a8e-0000-1000-8000-00805f9b34fb":
                if(heightChar != null) {
                    heightChar.setValue(data);
                    sendResult = writeGattCharacteristic(heightChar);
                }
            break;
            case "00002a80-0000-1000-8000-00805f9b34fb":
                if(ageChar != null) {
                    ageChar.setValue(data);
                    sendResult = writeGattCharacteristic(ageChar);
                }
            break;
            case "00002a25-0000-1000-8000-00805f9b34fb":
                if (serialNumberChar != null) {
                    sendResult = readCharacteristic(serialNumberChar);
                }
            break;


            case "0000ffe2-0000-1000-8000-00805f9b34fb":
                if (ffe2Char != null) {
                    ffe2Char.setValue(data);
                    sendResult = writeGattCharacteristic(ffe2Char);
                }
            break;
        case "00002aff-0000-1000-8000-00805f9b34fb":
            if (vendorChar != null) {
                vendorChar.setValue(data);
                sendResult = writeGattCharacteristic(vendorChar);
                ((WspBleCallbacks)callbacks).onInitResult(sendResult);
            }
        break;
        default: sendResult=false;
        }
        LogUtils.log(tag, "sendResult=" + sendResult);
        // A send that did not start clears the busy marker, so the next sendCmd goes out directly
        // instead of queueing behind a command that never went out.
        if (!sendResult) {
            currentSendData = null;
        }
        if (-1 != userId) {
            currentUserIndex = userId;
        }
    }

    /**
     * Writes the next queued OTA item when none is in progress. Each onCharacteristicWrite calls
     * this again, so the queue drains one write per completion.
     */
    final void processNextWrite() {
        if (pendingWriteData == null) {
            if (!writeQueue.isEmpty()) {
                BleCharacteristicData peek = writeQueue.poll();
                writeCharacteristic(peek.getCharacteristic(), peek.getData());
                return;
            }
            pendingWriteData = null;
        }
    }


    /**
     * Sends immediately when no command is marked in flight; otherwise it appends to commandQueue
     * for the callbacks to send later.
     */
    @Override
    public void sendCmd(UserDataPacket wspCmd) {
        if(currentSendData== null){
            sendCommandByUuid(wspCmd.getUuid(), wspCmd.getData(),wspCmd.getUserIndex());
        }else{
            commandQueue.offer(wspCmd);
        }

    }

    @Override
    protected BaseBleManager<WspBleCallbacks>.GattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * BluetoothGatt.requestMtu exists only from API 21, so older versions just log. The negotiated
     * value arrives in onMtuChanged.
     */
    public void requestMtu() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (bluetoothGatt==null) {
                String str = tag;
                LogUtils.log(str, "otaGatt为null");
                return;
            }
            bluetoothGatt.requestMtu(MAX_MTU);
            return;
        }
        String str2 = tag;
        LogUtils.log(str2, "requestMtu SDK_INT低于21");
    }

    /**
     * 写入数据
     *
     * @param uuid 特征值UUID
     * @param data 数据
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeData(UUID uuid, byte[] data) {
        // Only the four OTA UUIDs map to a characteristic. Any other UUID, or an OTA
        // characteristic not found during discovery, is logged and the data is dropped.
        BluetoothGattCharacteristic characteristic;
        if (OtaUuids.OTA_DATA_UUID.equals(uuid)) {
            characteristic = customChar1;
        } else if (OtaUuids.OTA_STATUS_UUID.equals(uuid)) {
            characteristic = customChar2;
        } else if (OtaUuids.OTA_COMMAND_UUID.equals(uuid)) {
            characteristic = customChar3;
        } else if (OtaUuids.OTA_NOTIFY_UUID.equals(uuid)) {
            characteristic = customChar4;
        } else {
            characteristic = null;
        }
        if (characteristic != null) {
            BleCharacteristicData item = new BleCharacteristicData();
            item.setCharacteristic(characteristic);
            item.setData(data);
            writeQueue.add(item);
            processNextWrite();
            return;
        }
        String str = tag;
        LogUtils.log(str, "writeData发送命令时bgc为null");
    }

    /**
     * 处理体重测量特征值和体成分测量特征值
     */
    public void readWeightCharacteristics() {
        // Both reads are issued back to back without going through commandQueue. Their results
        // come back through onCharacteristicRead, which also advances the command queue.
        if (weightMeasurementChar != null) {
            readCharacteristic(weightMeasurementChar);
        }
        if (bodyCompMeasurementChar != null) {
            readCharacteristic(bodyCompMeasurementChar);
        }
    }

    /**
     * Listener for received values, OTA readiness, write completions, payload size, the
     * vendor-write init result and weight-indication command completion.
     */
    public interface WspBleCallbacks extends BaseBleCallbacks {
        void onDataReceived(BluetoothGattCharacteristic characteristic, int userIndex);

        void onReadyChanged(boolean ready);

        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        void onPayloadSizeChanged(int size);

        void onInitResult(boolean success);

        void onCommandDone();
    }
}
