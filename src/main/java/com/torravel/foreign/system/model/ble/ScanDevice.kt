/*
 * Mutable record of one scan hit. Every field but scanType (0 by default) is nullable and starts
 * unset until the caller fills it.
 */
package com.torravel.foreign.system.model.ble

import com.dravanex.qnble.scanner.ScanResult
import com.torravel.foreign.measure.model.DeviceInfoModel

/**
 * 扫描到的设备：地址、名称、型号，以及服务器上查到的设备信息
 */
class ScanDevice {
    var mac: String? = null
    var deviceName: String? = null
    var modelCode: String? = null
    var scanType: Int = 0
    var deviceInfo: DeviceInfoModel? = null
    var scanResult: ScanResult? = null
}
