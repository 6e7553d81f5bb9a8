/*
 * Scans for nearby devices over Bluetooth LE, lists each newly seen address as a tappable row and,
 * on a tap, saves a device record for the current user and moves on to the device list. initData
 * registers this page as a scan listener. onResume starts the scan under SCAN_ID only when
 * BleStateChecker reports STATE_OK, and onDestroy removes the listener and stops the scan under
 * the same id.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.scale.client.core.measure.repository.DeviceRepository
import com.dravanex.brabelix.R
import com.dravanex.qnble.scanner.BleScanManager
import com.dravanex.qnble.scanner.ScanResult
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.activity.LocationDescActivity
import com.torravel.foreign.user.model.UserStore
import core.app.util.ble.BleStateChecker

/**
 * 绑定设备: 搜索附近的秤, 点一台即绑定给当前用户
 */
class BindDeviceActivity : BaseActivity(), BleScanManager.OnDeviceScanListener {

    companion object {
        /**
         * A single id ties startScan and stopScan together for this page's scan.
         */
        const val SCAN_ID = "bind_device_activity_scan"
        const val EXTRA_FROM_MAIN = "from_main"
        const val EXTRA_DEVICE_TYPE = "device_type"

        fun newIntent(context: Context) = Intent(context, BindDeviceActivity::class.java)

        /** 绑定某类设备 (秤或手环), 存设备时记下类型 */
        fun newIntent(context: Context, deviceType: Int) = newIntent(context).putExtra(EXTRA_DEVICE_TYPE, deviceType)

        fun getCallIntent(context: Context, fromMain: Boolean) = newIntent(context).putExtra(EXTRA_FROM_MAIN, fromMain)
    }

    override val resId: Int = R.layout.activity_menu_form

    /**
     * Addresses already listed, kept in discovery order.
     */
    private val found = LinkedHashSet<String>()

    override fun initData() {
        titleBar?.setTitle(getString(R.string.menu_device))
        findViewById<LinearLayout>(R.id.menuFormContent).addView(TextView(this).apply { setText(R.string.menu_scanning) })
        BleScanManager.getInstance(this).addScanListener(this)
    }

    /** 打开过的蓝牙页或定位说明页, 状态好转前不再打开 */
    private var stateScreenOpened = false

    /** 蓝牙关着时打开蓝牙页, 缺定位权限或定位关着时打开定位说明页; 都准备好时扫描 */
    override fun onResume() {
        super.onResume()
        val state = BleStateChecker.check(this)
        if (state == BleStateChecker.STATE_OK) {
            // A good state clears the flag, so a later failure can open the state page again.
            stateScreenOpened = false
            BleScanManager.getInstance(this).startScan(SCAN_ID, false)
        } else if (!stateScreenOpened) {
            // The flag is set before navigating. Returning here with the problem unresolved runs
            // onResume again, and the flag stops it from reopening the same page in a loop.
            stateScreenOpened = true
            // Bluetooth off or abnormal goes to the pairing-error page; any other failed state
            // goes to the location explanation page.
            navigate(if (state == BleStateChecker.STATE_BLE_OFF || state == BleStateChecker.STATE_BLE_ABNORMAL)
                PairExceptionActivity.newIntent(this) else LocationDescActivity.newIntent(this))
        }
    }

    /** 同一台设备只列一次 */
    override fun onDeviceAppear(scanResult: ScanResult) {
        // Results without an address are skipped.
        val mac = scanResult.address ?: return
        // The set check runs before posting, so a repeated advertisement from a listed address
        // never reaches the UI thread.
        if (!found.add(mac)) return
        // Rows are added through runOnUiThread, so views are created on the main thread whichever
        // thread delivers the callback.
        runOnUiThread {
            findViewById<LinearLayout>(R.id.menuFormContent).addView(TextView(this).apply {
                // The label is the name and the address separated by two spaces; a missing name
                // leaves only the spaces and the address.
                text = (scanResult.localName ?: "") + "  " + mac
                setOnClickListener { bind(mac, scanResult.localName) }
            })
        }
    }

    override fun onScanFail(errorCode: Int) {
        showMessage(getString(R.string.menu_no_device))
    }

    private fun bind(mac: String, name: String?) {
        // Without a current user the tap does nothing.
        val user = UserStore.getCurrentUser() ?: return
        val device = TorraVelDeviceModel()
        device.mac = mac
        device.useId = user.userId
        // The type comes from the intent as set by newIntent(context, deviceType), and is
        // TYPE_SCALE when absent.
        device.deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, TorraVelDeviceModel.TYPE_SCALE)
        device.scaleName = name
        DeviceRepository().saveOrReplaceDevice(device, user.userId)
        // This page is finished, so going back from the device list does not return to scanning.
        navigateAndFinish(MyDeviceActivity.newIntent(this))
    }

    override fun onDestroy() {
        val scanner = BleScanManager.getInstance(this)
        scanner.removeScanListener(this)
        scanner.stopScan(SCAN_ID)
        super.onDestroy()
    }
}
