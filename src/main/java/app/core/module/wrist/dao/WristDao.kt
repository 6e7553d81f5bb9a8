/*
 * Keeps each user's wristband DeviceBean as JSON in preferences through SpHelper, one key per user
 * id, behind a lazily created singleton.
 */
package app.core.module.wrist.dao

import app.module.feature.common.util.storage.SpHelper
import brabelix.app.core.data.entity.DeviceBean
import com.google.gson.Gson

/**
 * 用户绑定的手环信息, 每个用户一条, 以 JSON 存在偏好 key_wrist_device_<用户id> 下
 */
class WristDao private constructor() {

    companion object {
        val instance: WristDao by lazy { WristDao() }
    }

    // 没有记录时为空
    fun findByUseId(useId: Long): DeviceBean? {
        val json = SpHelper.getString("key_wrist_device_$useId", null) ?: return null
        return Gson().fromJson(json, DeviceBean::class.java)
    }

    /** 存下(替换)该用户的一条 */
    fun save(bean: DeviceBean) {
        // The key comes from bean.userId, so a bean is found by findByUseId only for the userId it
        // held when saved.
        SpHelper.putString("key_wrist_device_${bean.userId}", Gson().toJson(bean))
    }
}
