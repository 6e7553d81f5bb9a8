/*
 * Runs the pre-scan checks in a fixed order and returns the code of the first one that fails, so a
 * caller sees one problem at a time. For example, with Bluetooth off and location permission
 * missing it returns STATE_BLE_OFF; the permission code appears only once Bluetooth is on.
 */
package core.app.util.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

/**
 * 扫描前检查: 蓝牙开关、蓝牙可用、定位权限、定位开关, 返回第一个不满足的状态
 */
object BleStateChecker {
    const val STATE_OK = 0
    const val STATE_BLE_OFF = 1
    const val STATE_BLE_ABNORMAL = 2
    const val STATE_GPS_OFF = 3
    const val STATE_NO_LOCATION_PERMISSION = 4

    fun check(context: Context): Int {
        // A missing Bluetooth service or adapter counts as abnormal, not as off.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
                ?: return STATE_BLE_ABNORMAL
        if (!adapter.isEnabled) return STATE_BLE_OFF
        // Enabled but without an LE scanner is also reported as abnormal.
        if (adapter.bluetoothLeScanner == null) return STATE_BLE_ABNORMAL
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return STATE_NO_LOCATION_PERMISSION
        }
        val location = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location counts as on when either the GPS or the network provider is enabled; only both
        // off gives STATE_GPS_OFF.
        if (!location.isProviderEnabled(LocationManager.GPS_PROVIDER) && !location.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return STATE_GPS_OFF
        }
        return STATE_OK
    }
}
