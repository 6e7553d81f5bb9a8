/*
 * Runs one GATT connection from connect to ready on behalf of a subclass. connect closes any old
 * link, arms a 15 s timeout and opens the gatt with the subclass's GattCallback. 600 ms after the
 * link comes up, services are discovered. If the required service exists, the timeout is cancelled
 * and the queue from initGatt runs one request at a time, each read or descriptor-write completion
 * starting the next, until an empty queue brings onDeviceReady. connected, initQueue and
 * bluetoothGatt are shared by the public methods, the handler and the GATT callbacks.
 */
package sdk.core.base.ble.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;

/**
 * 蓝牙连接管理基类：连接、发现服务、按队列打开通知/指示，然后回调 onDeviceReady；
 * 子类通过 {@link GattCallback} 找特征值并处理数据
 */
public abstract class BaseBleManager<E extends BaseBleCallbacks> {
    private static final String TAG = "BaseBleManager";
    /** 特征值的通知配置描述符 */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** 连接超时时间 */
    private static final long CONNECT_TIMEOUT = 15000;

    protected final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public E callbacks;
    protected BluetoothGatt bluetoothGatt;
    /**
     * True from a successful STATE_CONNECTED until a disconnect event, the timeout or close; it
     * decides between onDisconnected and onConnectionFailed when the link drops.
     */
    private boolean connected;
    /**
     * Non-null only from a successful discovery until the queue drains or close runs.
     */
    private Queue<Request> initQueue;

    /** 连接超时：到时仍未就绪则按连接失败处理 */
    public final Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.log(TAG, "连接超时");
            // The flag is read before it is cleared. A link that never came up is reported as
            // failed right here. For a link that was up, connected is already false when the
            // disconnect event reaches onConnectionStateChange, which therefore reports
            // onConnectionFailed rather than onDisconnected.
            boolean linkUp = connected;
            connected = false;
            disconnect();
            if (!linkUp && callbacks != null) {
                callbacks.onConnectionFailed();
            }
        }
    };

    public BaseBleManager(Context context) {
        this.context = context;
    }

    protected abstract GattCallback getGattCallback();

    public void setCallbacks(E callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * True as soon as the link is up, possibly while the init queue is still running.
     */
    public boolean isConnected() {
        return connected;
    }

    public void connect(BluetoothDevice device) {
        // Closing first drops the old gatt and its pending timeout, so only one of each exists.
        close();
        if (callbacks != null) {
            callbacks.onConnecting();
        }
        // Stays pending until the required service is found, a disconnect arrives or close runs; a
        // device that never answers gets onConnectionFailed 15000 ms after this call.
        handler.postDelayed(delayedTask, CONNECT_TIMEOUT);
        bluetoothGatt = device.connectGatt(context, false, getGattCallback());
    }

    /**
     * Only requests the disconnect; the outcome arrives through onConnectionStateChange, and the
     * gatt stays open until close.
     */
    public boolean disconnect() {
        if (bluetoothGatt == null) {
            return false;
        }
        bluetoothGatt.disconnect();
        return true;
    }

    public void close() {
        handler.removeCallbacks(delayedTask);
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        connected = false;
        initQueue = null;
    }

    /**
     * Takes the gatt as an argument, so it also works inside initGatt; returns null when the
     * service or the characteristic is absent.
     */
    public BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    /**
     * The value must already be set on the characteristic. One with only PROPERTY_NOTIFY returns
     * false without reaching the stack; otherwise completion arrives through
     * onCharacteristicWrite.
     */
    public boolean writeGattCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt == null || characteristic == null) {
            return false;
        }
        int properties = characteristic.getProperties();
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            return false;
        }
        return bluetoothGatt.writeCharacteristic(characteristic);
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt == null || characteristic == null
                || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            return false;
        }
        return bluetoothGatt.readCharacteristic(characteristic);
    }

    public boolean enableNotifications(BluetoothGattCharacteristic characteristic) {
        return writeConfig(characteristic, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    public boolean enableIndications(BluetoothGattCharacteristic characteristic) {
        return writeConfig(characteristic, BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    private boolean writeConfig(BluetoothGattCharacteristic characteristic, int property, byte[] value) {
        if (bluetoothGatt == null || characteristic == null || (characteristic.getProperties() & property) == 0) {
            return false;
        }
        // Registers locally for change events, then writes the config descriptor so the peripheral
        // starts sending.
        bluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return false;
        }
        // The value stays on the local descriptor, where onCharacteristicChanged reads it back.
        descriptor.setValue(value);
        return bluetoothGatt.writeDescriptor(descriptor);
    }

    /** 执行初始化队列的下一项，队列为空时设备就绪 */
    private void nextRequest() {
        // The local copy lets onDeviceReady fire only when a queue existed, so a call after close
        // or after draining does nothing.
        Queue<Request> queue = initQueue;
        Request request = queue == null ? null : queue.poll();
        if (request == null) {
            initQueue = null;
            if (queue != null && callbacks != null) {
                callbacks.onDeviceReady();
            }
            return;
        }
        boolean started;
        switch (request.type) {
            case Request.TYPE_NOTIFY:
                started = enableNotifications(request.characteristic);
                break;
            case Request.TYPE_INDICATE:
                started = enableIndications(request.characteristic);
                break;
            default:
                started = readCharacteristic(request.characteristic);
                break;
        }
        // A request that did not start gets no completion callback, so the next one runs at once.
        // For [notify A lacking NOTIFY, read B], A is skipped and B starts; B's read callback then
        // empties the queue and brings onDeviceReady.
        if (!started) {
            nextRequest();
        }
    }

    /** 初始化队列中的一项 */
    public static final class Request {
        static final int TYPE_NOTIFY = 0;
        static final int TYPE_INDICATE = 1;
        static final int TYPE_READ = 2;

        final int type;
        final BluetoothGattCharacteristic characteristic;

        private Request(int type, BluetoothGattCharacteristic characteristic) {
            this.type = type;
            this.characteristic = characteristic;
        }

        public static Request enableNotifications(BluetoothGattCharacteristic characteristic) {
            return new Request(TYPE_NOTIFY, characteristic);
        }

        public static Request enableIndications(BluetoothGattCharacteristic characteristic) {
            return new Request(TYPE_INDICATE, characteristic);
        }

        public static Request read(BluetoothGattCharacteristic characteristic) {
            return new Request(TYPE_READ, characteristic);
        }
    }

    /** GATT 回调：子类找特征值、给出初始化队列并处理收到的数据 */
    public abstract class GattCallback extends BluetoothGattCallback {

        /**
         * Called once per successful discovery that has the required service; queue order is
         * execution order, and null counts as an empty queue.
         */
        protected abstract Queue<Request> initGatt(BluetoothGatt gatt);

        /**
         * False leads to onServicesNotFound and a disconnect.
         */
        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        protected boolean isOptionalServiceSupported(BluetoothGatt gatt) {
            return false;
        }

        /**
         * Runs on each disconnect event, after the timeout is cancelled and before callbacks hear
         * of the disconnect.
         */
        protected abstract void onDeviceDisconnected();

        /**
         * Called only for a successful read; every read completion still advances the init queue.
         */
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        }

        @Override
        public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                if (callbacks != null) {
                    callbacks.onConnected();
                }
                // Runs on the main thread, and only if the gatt still exists then, so a close
                // within the 600 ms leaves discovery undone.
                handler.postDelayed(() -> {
                    if (bluetoothGatt != null) {
                        bluetoothGatt.discoverServices();
                    }
                }, 600);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A refused connect attempt arrives with connected still false and is reported as
                // onConnectionFailed; a link that had been up reports onDisconnected.
                boolean wasConnected = connected;
                connected = false;
                // Keeps the timeout from firing later and reporting a failure for a connection
                // that is already gone.
                handler.removeCallbacks(delayedTask);
                onDeviceDisconnected();
                if (callbacks != null) {
                    if (wasConnected) {
                        callbacks.onDisconnected();
                    } else {
                        callbacks.onConnectionFailed();
                    }
                }
            }
        }

        @Override
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On error, both the link and the timeout stay. The timeout then fires 15000 ms after
            // connect and disconnects, and the disconnect is reported as onConnectionFailed.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (callbacks != null) {
                    callbacks.onError("Error on discovering services", status);
                }
                return;
            }
            if (isRequiredServiceSupported(gatt)) {
                // From here on, this class puts no time limit on the init queue.
                handler.removeCallbacks(delayedTask);
                if (callbacks != null) {
                    callbacks.onServicesDiscovered(isOptionalServiceSupported(gatt));
                }
                initQueue = initGatt(gatt);
                // An empty list, unlike null, still lets nextRequest reach onDeviceReady.
                if (initQueue == null) {
                    initQueue = new java.util.LinkedList<>();
                }
                nextRequest();
            } else {
                if (callbacks != null) {
                    callbacks.onServicesNotFound();
                }
                // The link was up, so this disconnect is reported as onDisconnected, after
                // onServicesNotFound.
                disconnect();
            }
        }

        @Override
        public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicRead(gatt, characteristic);
            }
            // Advances on failure too, so a failed read does not stall init; reads after init
            // reach only the hook.
            if (initQueue != null) {
                nextRequest();
            }
        }

        @Override
        public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicWrite(gatt, characteristic);
            } else if (callbacks != null) {
                callbacks.onError("Error on writing characteristic", status);
            }
        }

        @Override
        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onDescriptorWrite(gatt, descriptor);
            }
            if (initQueue != null) {
                nextRequest();
            }
        }

        @Override
        public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Decides by the first byte of the local config value, 0x02 for indications and 0x01
            // for notifications; a missing or empty value counts as a notification.
            BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            byte[] value = config == null ? null : config.getValue();
            if (value != null && value.length > 0 && value[0] == BluetoothGattDescriptor.ENABLE_INDICATION_VALUE[0]) {
                onCharacteristicIndicated(gatt, characteristic);
            } else {
                onCharacteristicNotified(gatt, characteristic);
            }
        }
    }
}
