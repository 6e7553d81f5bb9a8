package brabelix.app.core.data.entity

/**
 * 用户绑定的手环信息: 电量, 蓝牙版本, 型号代码, 厂商代码, 固件版本, 固件功能等级, 时间戳
 */
class DeviceBean {
    var userId: Long = 0L
    var batteryInfo: Int = 0
    var bleVersion: String? = null
    var code: String? = null
    var companyCode: String? = null
    var firmwareVersion: String? = null
    var level: Int = 0
    var timestamp: Long = 0L
}
