/*
 * Syncs the bound wristband through broadcast handshakes on LocalBroadcastManager. syncData
 * registers infoReceiver for decoded data. When WristBleService reports state 1, it asks the band
 * at once; otherwise it registers readyReceiver and connects. readyReceiver waits for the bound
 * band's address, unregisters itself and then asks. askBand saves a timestamped record for the
 * user and sends command 1001 and a data sync. infoReceiver turns the 1001 reply into the current
 * user's saved band info and a refresh broadcast.
 */
package app.core.module.repository.wearable

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.module.wrist.dao.WristDao
import app.scale.client.core.measure.repository.DeviceRepository
import brabelix.app.core.data.entity.DeviceBean
import brabelix.app.core.wrist.convert.DeviceConverter
import com.dravanex.wrist.ble.WristBleService
import com.dravanex.wrist.model.WristDevice
import com.dravanex.wrist.model.WristInfo
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.user.model.UserStore
import selnerex.wrist.core.cmd.WristCommanderImpl

/**
 * 手环数据同步: 先问手环的设备信息, 再让手环服务取今天和历史的新数据。
 * 手环服务没连上绑定的手环时先连接它, 手环就绪(DEVICE_READY)后再同步; 没有绑定手环时什么也不做。
 * 设备信息(1001)回来时存为当前用户的手环记录(电量, 固件版本, 同步时间), 再让手环页刷新
 */
object WearableSyncManager {

    private val infoReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            // Other command types are ignored. The receiver stays registered, so every later 1001
            // reply is saved too.
            if (intent.getIntExtra("extra_wrist_cmd_type", 0) != 1001) return
            val info = intent.getParcelableArrayListExtra<WristInfo>("extra_decode_data")?.firstOrNull() ?: return
            val user = UserStore.getCurrentUser() ?: return
            // Saved under the current user's id, with a fresh timestamp, replacing that user's
            // earlier record.
            WristDao.instance.save(DeviceConverter.toDeviceBean(user.userId, info).apply { timestamp = System.currentTimeMillis() })
            LocalBroadcastManager.getInstance(c).sendBroadcast(Intent("broadcast_refresh")
                    .putExtra("key_is_connect", WristBleService.getCurrentState() == 1))
        }
    }

    /** 绑定的手环就绪时同步一次; 只有一个, 连接时多次 syncData 也只问一次 */
    private val readyReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val wrist = DeviceRepository().currentWrist ?: return
            // The MAC comparison ignores case. Ready events from other devices return early, and
            // the receiver stays registered for the right one.
            if (!wrist.mac.equals(intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"), true)) return
            // Unregistering before asking means a second DEVICE_READY for the same band does not
            // ask again.
            LocalBroadcastManager.getInstance(c).unregisterReceiver(this)
            askBand(c, wrist.useId)
        }
    }

    fun syncData() {
        val context: Context = BaseApplication.getInstance()
        val wrist = DeviceRepository().currentWrist ?: return
        val broadcasts = LocalBroadcastManager.getInstance(context)
        // Unregistering and then registering again leaves each receiver registered once, however
        // often syncData runs.
        broadcasts.unregisterReceiver(infoReceiver)
        broadcasts.registerReceiver(infoReceiver, IntentFilter("action_decode_data"))
        // State 1 counts as connected; infoReceiver reports the same test as key_is_connect.
        if (WristBleService.getCurrentState() == 1) {
            askBand(context, wrist.useId)
            return
        }
        broadcasts.unregisterReceiver(readyReceiver)
        broadcasts.registerReceiver(readyReceiver, IntentFilter("com.dravanex.ble.DEVICE_READY"))
        val device = WristDevice()
        device.name = "QN-Band"
        device.modelId = wrist.internalModel
        device.address = wrist.mac
        WristBleService.connect(context, device, true)
    }

    /** 记下这次同步的时间 (手环行有这条记录才打开设置), 再问设备信息, 让手环取新数据 */
    private fun askBand(context: Context, useId: Long) {
        // Falls back to a new DeviceBean when none is stored. Setting userId to useId makes
        // WristDao save it under that user's key.
        val info = WristDao.instance.findByUseId(useId) ?: DeviceBean()
        info.userId = useId
        info.timestamp = System.currentTimeMillis()
        WristDao.instance.save(info)
        val commander = WristCommanderImpl.getInstance(context)
        commander.sendCmd1001()
        commander.syncData(false)
    }
}
