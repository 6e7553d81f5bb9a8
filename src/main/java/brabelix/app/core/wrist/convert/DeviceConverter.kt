/*
 * Copies device fields from the app's stored DeviceBean into the wrist library's WristDevice, and
 * from the library's WristInfo into a new DeviceBean for a given user.
 */
package brabelix.app.core.wrist.convert

import com.torravel.foreign.wrist.bean.WristDevice
import com.dravanex.wrist.model.WristInfo

import brabelix.app.core.data.entity.DeviceBean

/**
 * 取 utils 做转换
 */
object DeviceConverter {
    /**
     * A null input still yields a new, empty WristDevice rather than null, so callers always
     * receive an object.
     */
    fun toWristDevice(info: DeviceBean?): WristDevice {
        val deviceW30s = WristDevice()
        if (info != null) {
            deviceW30s.batteryInfo = info.batteryInfo
            deviceW30s.bleVersion = info.bleVersion
            deviceW30s.code = info.code
            deviceW30s.companyCode = info.companyCode
            deviceW30s.firmwareVersion = info.firmwareVersion
            deviceW30s.timestamp = info.timestamp
        }

        return deviceW30s
    }

    /**
     * The caller's userId is attached; timestamp is not set here, unlike in toWristDevice.
     */
    fun toDeviceBean(userId: Long, bean: WristInfo): DeviceBean {
        val deviceBean = DeviceBean()
        deviceBean.userId = userId
        deviceBean.batteryInfo = bean.batteryInfo
        deviceBean.bleVersion = bean.bleVersion
        deviceBean.code = bean.code
        deviceBean.companyCode = bean.companyCode
        deviceBean.firmwareVersion = bean.firmwareVersion
        return deviceBean
    }
}
