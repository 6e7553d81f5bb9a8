/*
 * Guides the user through binding a height-measurement device. On each resume it checks Bluetooth,
 * GPS and location permission through BleStateChecker. On the first pass it opens the matching
 * screen to fix the problem; on later passes it closes itself if the problem remains. startBleScan
 * sets a default scan config, listens for Bluetooth state changes and then starts the presenter's
 * scan. The view callbacks open ScanHeightDeviceResultActivity for a result, and onActivityResult
 * decides whether this screen stays open.
 */
package com.torravel.foreign.measure.view.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenGpsSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenLocationPermissionActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.brabelix.R
import com.dravanex.qnble.scanner.ScanConfig
import com.dravanex.qnble.scanner.ScanConfigManager
import core.app.base.mvp.BasePresenterActivity
import core.app.main.measure.height.bind.BindHeightDevicePresenter
import core.app.main.measure.height.bind.BindHeightDeviceView
import core.app.util.ble.BleStateChecker

class BindHeightDeviceActivity : BasePresenterActivity<BindHeightDevicePresenter, BindHeightDeviceView>(), BindHeightDeviceView {

    /**
     * Created lazily, so the scan tag is applied before the presenter is first used.
     */
    override val presenter: BindHeightDevicePresenter by lazy {
        BindHeightDevicePresenter(this@BindHeightDeviceActivity).apply {
            setScanTag("bind_height_device_activity_scan")
        }
    }

    override fun parseIntent(intent: Intent) {
        // this screen reads nothing from its intent
    }

    override fun startScanResultActivity() {
        startActivityForResult(ScanHeightDeviceResultActivity.getCallIntent(ctx, SCAN_FAILED), REQUEST_SCAN)
    }

    override fun initView() {
        setContentView(R.layout.activity_add_height_device)
        titleBar = findViewById(R.id.titleBar) as TitleBar
        titleBar?.let {
            it.applyThemeColor(it.themeColor)
            it.titleTv.setTextColor(Color.BLACK)
            it.bottomLineView.setVisibility(View.VISIBLE)
            it.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            it.backBtn.setOnClickListener {
                finish()
            }
        }

        (findViewById(R.id.iv_height_first) as ImageView)
                .setImageBitmap(ImageUtils.replaceColorPix(this, R.drawable.height_first_icon, getThemeColor()))
        (findViewById(R.id.iv_height_second) as ImageView)
                .setImageBitmap(ImageUtils.replaceColorPix(this, R.drawable.height_second_icon, getThemeColor()))
        val bindHeightDescription = findViewById(R.id.tv_use_method) as TextView
        bindHeightDescription.text = getString(R.string.height_measurement_bind_step_description)
    }

    /**
     * Starts false and becomes true after the first onResume, so only the first check redirects to
     * a fix screen.
     */
    private var openBleFlag = false
    override fun onResume() {
        super.onResume()
        // Example: Bluetooth is off when the screen opens, so OpenBleSwitchActivity starts. If the
        // user comes back with Bluetooth still off, this call sees true and the screen finishes.
        goToNextStep(openBleFlag)
        openBleFlag = true
    }

    /**
     * When the checker returns none of the four listed states, nothing happens and the screen
     * stays as it is.
     */
    fun goToNextStep(openBleFlag: Boolean) {
        val nextStep = BleStateChecker.check(ctx)
        // Both the off and abnormal Bluetooth states go to the same Bluetooth switch screen.
        if (nextStep == BleStateChecker.STATE_BLE_OFF) {
            if (openBleFlag) {
                finish()
            } else {
                startActivity(OpenBleSwitchActivity.newIntent(ctx))
            }
        } else if (nextStep == BleStateChecker.STATE_BLE_ABNORMAL) {
            if (openBleFlag) {
                finish()
            } else {
                startActivity(OpenBleSwitchActivity.newIntent(ctx))
            }
        } else if (nextStep == BleStateChecker.STATE_GPS_OFF) {
            if (openBleFlag) {
                finish()
            } else {
                startActivity(OpenGpsSwitchActivity.createIntent(ctx))
            }
        } else if (nextStep == BleStateChecker.STATE_NO_LOCATION_PERMISSION) {
            if (openBleFlag) {
                finish()
            } else {
                startActivity(OpenLocationPermissionActivity.createIntent(ctx))
            }

        }
    }

    override fun startRescanResultActivity() {
        startActivityForResult(ScanHeightDeviceResultActivity.getCallIntent(ctx, SCAN_SUCCESS), REQUEST_RE_SCAN)
    }


    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {

                        // If the extra is missing, -1 is used, which matches no Bluetooth state,
                        // so nothing is done.
                        val state = it.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        // Bluetooth is being switched off: re-check the next step as if the screen was shown for the first time
                        if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                            // The flag is lowered for this one call so the user is redirected to
                            // turn Bluetooth back on instead of the screen closing, then it is
                            // raised again.
                            openBleFlag = false
                            goToNextStep(openBleFlag)
                            openBleFlag = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Guards onDestroy, because unregisterReceiver throws if the receiver was never registered,
     * for example when no scan was started.
     */
    private var receiverRegistered = false

    override fun startBleScan() {

        // An empty builder gives the library's default config, which is stored on the shared
        // manager before scanning.
        val scanConfig = ScanConfig.builder()
                .build()
        ScanConfigManager.getInstance().setScanConfig(scanConfig)

        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The receiver is registered only once a scan starts, so Bluetooth being switched off is
        // only watched during and after scanning.
        registerReceiver(mBluetoothReceiver, intentFilter)
        receiverRegistered = true

        presenter.startScan()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (receiverRegistered) unregisterReceiver(mBluetoothReceiver)
    }

    override val ctx: Context
        get() = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the first scan result screen closes this screen, whatever the result
        // code.
        if (requestCode == REQUEST_SCAN) {
            finish()
        } else if (requestCode == REQUEST_RE_SCAN) {
            // Only a "RE_SCAN" result keeps the screen open; a null intent or any other value
            // finishes it.
            if (data?.getStringExtra("result") != "RE_SCAN") {
                finish()
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, BindHeightDeviceActivity::class.java)
            return intent
        }

        /**
         * Passed to the result screen to tell it whether the scan failed or succeeded.
         */
        const val SCAN_FAILED = 0
        const val SCAN_SUCCESS = 1
        /**
         * Request codes that let onActivityResult tell the first-scan result from the rescan
         * result.
         */
        const val REQUEST_RE_SCAN = 12
        const val REQUEST_SCAN = 13
    }
}
