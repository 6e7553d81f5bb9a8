package vendor.app.core.device.model.bind

/**
 * 我的设备列表的一项: 设备名和 mac
 */
class DeviceModel {
    var name: String = ""
    var mac: String = ""
}
