/*
 * Turns BLE manager callbacks into local broadcasts. A subclass supplies the manager through
 * createBleManager, and the Context constructor registers this object as that manager's callbacks
 * receiver. Each overridden callback then sends an Intent that carries the current device address.
 * connect stores the address, announces the attempt, drops any existing bond and hands the device
 * to the manager. Disconnect, error and close paths cancel the manager's pending delayedTask where
 * a manager exists and reset the address, name and connected state. Connection state travels as an
 * integer extra: -1 failed, 0 disconnected, 1 connected, 2 connect requested, 3 connecting.
 */
package sdk.ble.core.connection.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import sdk.ble.common.utils.LogUtils;
import sdk.core.base.ble.manager.BaseBleCallbacks;
import sdk.core.base.ble.manager.BaseBleManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseBleConnection implements BaseBleCallbacks {
    private static final String TAG = "megafitOmegafit00o";
    protected Context context;
    protected Handler handler;

    protected String deviceAddress;
    private String deviceName;
    protected boolean connected;
    private BaseBleManager<BaseBleCallbacks> bleManager;

    /**
     * Leaves context, handler and bleManager unset, since only the Context constructor assigns
     * them.
     */
    protected BaseBleConnection() {
    }

    /**
     * Called from the Context constructor before any subclass field initializers run, so an
     * override cannot rely on subclass fields. The result must be non-null because setCallbacks is
     * called on it directly.
     */
    protected abstract BaseBleManager createBleManager();

    @Override
    public void onDeviceReady() {
        // Set before createDecoder so a decoder created there already sees the flag, and the
        // broadcast follows so receivers learn of readiness only after the decoder exists.
        measuring = true;
        createDecoder();
        final Intent intent = new Intent("com.dravanex.ble.DEVICE_READY");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onBondingStarted() {
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_BOND_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_BOND_STATE", BluetoothDevice.BOND_BONDING);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onServicesDiscovered(final boolean optionalServicesFound) {
        // Cancels the manager's pending delayed task once discovery succeeds; bleManager must be
        // set here, as it is dereferenced without a null check.
        bleManager.handler.removeCallbacks(bleManager.delayedTask);
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // On this path primary services always count as found, while the secondary flag reports
        // whether optional services were found.
        intent.putExtra("com.dravanex.ble.EXTRA_SERVICE_PRIMARY", true);
        intent.putExtra("com.dravanex.ble.EXTRA_SERVICE_SECONDARY", optionalServicesFound);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onServicesNotFound() {
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_SERVICE_PRIMARY", false);
        intent.putExtra("com.dravanex.ble.EXTRA_SERVICE_SECONDARY", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onBonded() {
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_BOND_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_BOND_STATE", BluetoothDevice.BOND_BONDED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onConnectionFailed() {
        // The null checks let this run even after close has already dropped the manager.
        connected = false;
        if (null != this.bleManager && null != this.bleManager.handler) {
            this.bleManager.handler.removeCallbacks(this.bleManager.delayedTask);
        }
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -1);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onBatteryLevel(final int value) {
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_BATTERY_LEVEL");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_BATTERY_LEVEL", value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected String getDeviceAddress() {
        return deviceAddress;
    }

    @Override
    @RequiresApi(api = 18)
    public void onError(final String message, final int errorCode) {
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", message);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Disconnects before close, which then closes the manager and resets address, name and
        // connected flag; the broadcast above goes first so it still carries the address.
        if (null != bleManager) {
            bleManager.handler.removeCallbacks(bleManager.delayedTask);
            bleManager.disconnect();
        }
        close();
    }

    @Override
    public void onConnecting() {
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 3);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onConnected() {
        connected = true;
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_NAME", deviceName);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onDisconnected() {
        connected = false;
        deviceName = null;
        if (null != this.bleManager && null != this.bleManager.handler) {
            this.bleManager.handler.removeCallbacks(this.bleManager.delayedTask);
        }
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Cleared only after the broadcast so receivers learn which device dropped; close then
        // resets the rest and releases the manager.
        deviceAddress = null;
        close();
    }

    protected boolean isConnected() {
        return connected;
    }

    public void close() {
        // Drops the manager for good, since bleManager is private and set only in the constructor,
        // so a later connect just logs and returns.
        try {
            if (null != bleManager && null != handler) {
                bleManager.handler.removeCallbacks(bleManager.delayedTask);
                bleManager.close();
            }
            bleManager = null;
            deviceAddress = null;
            deviceName = null;
            connected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connect(String mDeviceAddress) {
        deviceAddress = mDeviceAddress;
        // The connect-requested state (2) is broadcast before the address is validated, so it goes
        // out even when the method returns early below.
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 2);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mDeviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // Null and empty addresses stop here, after the address field has already taken the given
        // value.
        if (mDeviceAddress == null || TextUtils.isEmpty(mDeviceAddress)) {
            LogUtils.log(TAG, "开始连接设备时，设备蓝牙地址异常:" + mDeviceAddress);
            return;
        }
        BluetoothDevice mDevice = bluetoothAdapter.getRemoteDevice(mDeviceAddress);
        if (mDevice == null) {
            LogUtils.log(TAG, "通过蓝牙地址获取蓝牙设备失败:" + mDeviceAddress);
            return;
        }
        deviceName = mDevice.getName();
        LogUtils.print(new Object[]{TAG, "开始连接设备时，设备绑定状态:" + mDevice.getBondState()});
        // Any state other than BOND_NONE, including bonding in progress, triggers removeBond
        // before connecting; its boolean result is only logged.
        if (mDevice.getBondState() != BluetoothDevice.BOND_NONE) {
            LogUtils.log(TAG, "开始连接设备时，设备是绑定状态:" + removeBond(mDevice));
        }

        //连接过程
        if (bleManager != null) {
            bleManager.connect(mDevice);
        } else {
            LogUtils.log(TAG, "mBleManager还未初始化");
        }
    }

    // Calls the hidden BluetoothDevice.removeBond() through reflection
    protected boolean removeBond(BluetoothDevice btDevice) {
        try {
            // getMethod throws rather than returning null when the method is absent, so that case
            // ends in the catch and the result false.
            Method removeBond = btDevice.getClass().getMethod("removeBond");
            if (removeBond != null) {
                boolean result = (Boolean) removeBond.invoke(btDevice);
                return result;
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected String getDeviceName() {
        return deviceName;
    }

    protected BaseBleConnection(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        bleManager = createBleManager();
        // Registers this object so the manager's events reach the overridden callbacks above.
        bleManager.setCallbacks(this);
    }

    /** 设备就绪后为 true；子类断开时清除 */
    protected boolean measuring;

    /** 设备就绪时调用，子类在此创建解析器 */
    public void createDecoder() {
    }
}
