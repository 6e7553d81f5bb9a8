/*
 * Runs one Bluetooth check and hands a result code to BleDetectionResultActivity. initData first
 * asks BleStateChecker; a non-OK state goes straight to the result page. Otherwise it registers as
 * scan listener, arms a timeout and starts a scan. The first device seen reports OK, while a scan
 * failure or the timeout reports CODE_NO_DEVICE. The scanning flag keeps the result to a single
 * report, because showResult calls stopScan, which clears it before any later callback.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.dravanex.brabelix.R
import com.dravanex.qnble.scanner.BleScanManager
import com.dravanex.qnble.scanner.ScanConfigManager
import com.dravanex.qnble.scanner.ScanResult
import com.torravel.foreign.base.view.activity.BaseActivity
import core.app.util.ble.BleStateChecker

/**
 * 蓝牙检测: 先查蓝牙、定位权限和定位开关, 都正常再扫描一次秤; 结果码交给结果页
 * (0 正常, 1-4 为 BleStateChecker 的状态, 5 没扫到秤)
 */
class BleDetectionActivity : BaseActivity(), BleScanManager.OnDeviceScanListener {

    companion object {
        const val CODE_NO_DEVICE = 5
        /**
         * The same id is given to startScan and stopScan to name this scan.
         */
        private const val SCAN_ID = "ble_detection_activity_scan"

        fun newIntent(context: Context): Intent = Intent(context, BleDetectionActivity::class.java)
    }

    override val resId: Int = R.layout.activity_ble_detection

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The timeout reuses onScanFail with -1, so running out of time ends the same way as a failed
     * scan.
     */
    private val timeout = Runnable { onScanFail(-1) }
    private var scanning = false

    override fun initData() {
        titleBar?.setTitle(getString(R.string.ble_detection_title))
        val state = BleStateChecker.check(this)
        if (state != BleStateChecker.STATE_OK) {
            showResult(state)
            return
        }
        // Set before the listener is added, so that the first callback is accepted.
        scanning = true
        val scanner = BleScanManager.getInstance(this)
        scanner.addScanListener(this)
        // The timeout comes from the scan library's configured scan time, counted in milliseconds
        // by postDelayed.
        handler.postDelayed(timeout, ScanConfigManager.getInstance().scanConfig.scanOutTime)
        scanner.startScan(SCAN_ID, false)
    }

    override fun onDeviceAppear(scanResult: ScanResult) {
        // Any device counts; the scanResult is not inspected.
        if (scanning) showResult(BleStateChecker.STATE_OK)
    }

    override fun onScanFail(errorCode: Int) {
        if (scanning) showResult(CODE_NO_DEVICE)
    }

    private fun stopScan() {
        scanning = false
        // Removing the pending timeout stops it from firing after a result has already been shown.
        handler.removeCallbacks(timeout)
        val scanner = BleScanManager.getInstance(this)
        scanner.removeScanListener(this)
        scanner.stopScan(SCAN_ID)
    }

    private fun showResult(checkCode: Int) {
        stopScan()
        navigateAndFinish(BleDetectionResultActivity.newIntent(this, checkCode))
    }

    override fun onDestroy() {
        // The guard skips a second stop when showResult has already run stopScan.
        if (scanning) stopScan()
        super.onDestroy()
    }
}
