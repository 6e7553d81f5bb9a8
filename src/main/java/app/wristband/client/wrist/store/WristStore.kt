/*
 * Clears the signed-in user's local wrist binding data through DeviceRepository and SpHelper.
 */
package app.wristband.client.wrist.store

import android.content.Context
import app.module.feature.common.util.storage.SpHelper
import app.scale.client.core.measure.repository.DeviceRepository
import com.torravel.foreign.user.model.UserStore

/**
 * 本机上手环的绑定信息
 */
object WristStore {

    /** 解绑后清掉本机的绑定: 该手环的设备记录和存下的手环信息 (WristDao 的 key_wrist_device_<用户id>) */
    fun clearBindInfo(context: Context, mac: String) {
        // Without a signed-in user this returns, and nothing is removed.
        val userId = UserStore.getCurrentUser()?.userId ?: return
        DeviceRepository().deleteDeviceFromServer(mac, userId, false).subscribe()
        // The key is removed whatever the result of the delete call above.
        SpHelper.getInstance().remove("key_wrist_device_$userId")
    }
}
