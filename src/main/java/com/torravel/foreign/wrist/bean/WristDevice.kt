package com.torravel.foreign.wrist.bean

/**
 * 界面用的手环设备信息: 电量, 蓝牙版本, 型号代码, 厂商代码, 固件版本, 时间戳
 */
class WristDevice {
    var batteryInfo: Int = 0
    var bleVersion: String? = null
    var code: String? = null
    var companyCode: String? = null
    var firmwareVersion: String? = null
    var timestamp: Long = 0L
}
