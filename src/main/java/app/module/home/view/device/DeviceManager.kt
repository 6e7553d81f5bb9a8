/*
 * Reports whether a current device is stored, asking a new DeviceRepository on each call.
 */
package app.module.home.view.device

import app.scale.client.core.measure.repository.DeviceRepository

/**
 * 本机绑定的设备
 */
class DeviceManager {

    companion object {
        /** 已绑定过设备 */
        fun hasDevice(): Boolean = DeviceRepository().getCurrentDevice() != null
    }
}
