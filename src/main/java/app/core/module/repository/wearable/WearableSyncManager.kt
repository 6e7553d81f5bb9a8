package app.core.module.repository.wearable

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.module.wrist.dao.WristDao
import app.scale.client.core.measure.repository.DeviceRepository
import brabelix.app.core.data.entity.DeviceBean
import com.dravanex.wrist.ble.WristBleService
import com.dravanex.wrist.model.WristDevice
import com.torravel.foreign.base.BaseApplication
import selnerex.wrist.core.cmd.WristCommanderImpl

/**
 * 手环数据同步: 让手环服务取今天和历史的新数据。
 * 手环服务没连上绑定的手环时先连接它, 手环就绪(DEVICE_READY)后再同步; 没有绑定手环时什么也不做
 */
object WearableSyncManager {

    fun syncData() {
        val context: Context = BaseApplication.getInstance()
        val wrist = DeviceRepository().currentWrist ?: return
        if (WristBleService.getCurrentState() == 1) {
            sync(context, wrist.useId)
            return
        }
        val broadcasts = LocalBroadcastManager.getInstance(context)
        broadcasts.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                if (!wrist.mac.equals(intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"), true)) return
                broadcasts.unregisterReceiver(this)
                sync(context, wrist.useId)
            }
        }, IntentFilter("com.dravanex.ble.DEVICE_READY"))
        val device = WristDevice()
        device.name = "QN-Band"
        device.modelId = wrist.internalModel
        device.address = wrist.mac
        WristBleService.connect(context, device, true)
    }

    /** 让手环取新数据, 记下这次同步的时间 (WristDao 里该用户的手环信息; 手环设置页显示它, 手环行有它才打开设置) */
    private fun sync(context: Context, useId: Long) {
        val info = WristDao.instance.findByUseId(useId) ?: DeviceBean()
        info.userId = useId
        info.timestamp = System.currentTimeMillis()
        WristDao.instance.save(info)
        WristCommanderImpl.getInstance(context).syncData(false)
    }
}
