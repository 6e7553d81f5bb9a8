/*
 * start and stop follow the screen's visibility: start registers a local broadcast receiver and
 * asks BleScanService to scan under SCAN_ID, and stop undoes both; the scanning flag keeps either
 * from running twice. The receiver matches each appearing device's address against the current
 * user's bound scale and stops the scan before launching the measure screen, so one scan launches
 * it once.
 */
package app.module.measure.home.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.scale.client.core.measure.repository.DeviceRepository
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo.brabelixOmegafit00o_2 as ScaleBleUtils
import com.dravanex.qnble.scanner.BleScanService
import com.dravanex.qnble.scanner.ScanResult
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenGpsSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenLocationPermissionActivity
import com.torravel.foreign.measure.view.view.ScaleMeasureActivity
import com.torravel.foreign.user.model.UserStore
import core.app.util.ble.BleStateChecker

/**
 * 测量页找绑定的秤: 蓝牙或定位没准备好时打开对应的开关页 (状态好转前只打开一次),
 * 否则通过 BleScanService 扫描, 扫到当前设备就打开测量 (从主界面进入), 秤的类型和型号取自它的广播
 */
class BoundScaleScan(private val context: Context) {

    companion object {
        /**
         * Passed to both startScan and stopScan, so the two calls name the same scan.
         */
        const val SCAN_ID = "measure_page_bound_scale_scan"
    }

    private var scanning = false

    /**
     * Set once a switch or permission page has been opened and reset only when a start finds
     * everything ready, so repeated start calls while still not ready do not reopen the page.
     */
    private var switchOpened = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val result = intent.getParcelableExtra<ScanResult>(BleScanService.EXTRA_DEVICE_APPEAR) ?: return
            // The bound scale is read again on each broadcast, so a change of user or device
            // during the scan is taken into account.
            if (result.address != boundScale()?.mac) return
            // Stopping first unregisters the receiver, so later broadcasts for the same scale
            // cannot start the activity again.
            stop()
            context.startActivity(ScaleMeasureActivity.getCallIntent(context,
                    ScaleBleUtils.brabelixOmegafit00Oo(result), ScaleBleUtils.brabelixOmegafit00oo(result), true))
        }
    }

    /** 当前用户绑定的秤 (当前设备), 没有时为 null */
    private fun boundScale(): TorraVelDeviceModel? {
        val user = UserStore.getCurrentUser() ?: return null
        // The device must belong to the current user and must not be a wristband; otherwise there
        // is no scale to look for.
        return DeviceRepository().getCurrentDevice()
                ?.takeIf { it.useId == user.userId && it.deviceType != TorraVelDeviceModel.TYPE_WRIST }
    }

    fun start() {
        // Without a bound scale there is nothing to scan for, and a running scan is not restarted.
        if (scanning || boundScale() == null) return
        val state = BleStateChecker.check(context)
        if (state == BleStateChecker.STATE_OK) {
            switchOpened = false
            scanning = true
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(BleScanService.ACTION_DEVICE_APPEAR))
            BleScanService.startScan(context, SCAN_ID)
        } else if (!switchOpened) {
            switchOpened = true
            // Any state other than GPS off or missing location permission opens the Bluetooth
            // switch page.
            context.startActivity(when (state) {
                BleStateChecker.STATE_GPS_OFF -> OpenGpsSwitchActivity.createIntent(context)
                BleStateChecker.STATE_NO_LOCATION_PERMISSION -> OpenLocationPermissionActivity.createIntent(context)
                else -> OpenBleSwitchActivity.newIntent(context)
            })
        }
    }

    fun stop() {
        // Returns at once when not scanning, so stop may follow a start that only opened a switch
        // page.
        if (!scanning) return
        scanning = false
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        BleScanService.stopScan(context, SCAN_ID)
    }
}
