package core.app.main.measure.height.bind

import android.os.Handler
import android.os.Looper
import app.scale.client.core.measure.repository.DeviceRepository
import com.dravanex.qnble.scanner.BleScanManager
import com.dravanex.qnble.scanner.ScanConfigManager
import com.dravanex.qnble.scanner.ScanResult
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.UserStore
import core.app.util.ble.BleStateChecker
import sdk.scale.height.constant.HeightScaleConstants

/**
 * 绑定身高仪: 蓝牙就绪后扫描, 找到身高仪 (名称以 QN-HS 开头) 就绑定给当前用户; 超时或扫描失败去结果页重新搜索
 */
class BindHeightDevicePresenter(view: BindHeightDeviceView) : BasePresenter<BindHeightDeviceView>(view),
        BleScanManager.OnDeviceScanListener {

    private var scanTag = "bind_height_device_scan"
    private var scanning = false
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { onScanFail(-1) }

    fun setScanTag(tag: String) {
        scanTag = tag
    }

    override fun onResume() {
        if (!scanning && BleStateChecker.check(view.ctx) == BleStateChecker.STATE_OK) {
            view.startBleScan()
        }
    }

    fun startScan() {
        scanning = true
        val scanner = BleScanManager.getInstance(view.ctx)
        scanner.addScanListener(this)
        handler.postDelayed(timeout, ScanConfigManager.getInstance().scanConfig.scanOutTime)
        scanner.startScan(scanTag, false)
    }

    private fun stopScan() {
        scanning = false
        handler.removeCallbacks(timeout)
        val scanner = BleScanManager.getInstance(view.ctx)
        scanner.removeScanListener(this)
        scanner.stopScan(scanTag)
    }

    override fun onDeviceAppear(scanResult: ScanResult) {
        val name = scanResult.localName ?: return
        if (!scanning || !name.startsWith(HeightScaleConstants.DEVICE_NAME_QN_HS)) return
        stopScan()
        val user = UserStore.getCurrentUser() ?: return
        val device = TorraVelDeviceModel()
        device.mac = scanResult.address
        device.useId = user.userId
        device.deviceType = TorraVelDeviceModel.TYPE_SCALE
        device.scaleName = name
        DeviceRepository().saveOrReplaceDevice(device, user.userId)
        view.startScanResultActivity()
    }

    override fun onScanFail(errorCode: Int) {
        if (!scanning) return
        stopScan()
        view.startRescanResultActivity()
    }

    override fun onDestroy() {
        if (scanning) stopScan()
    }
}
