/*
 * Supplies a new DeviceModel on each call, as a function object.
 */
package com.torravel.foreign.measure.view.view

import vendor.app.core.device.model.bind.DeviceModel

internal object MyDeviceActivityDeviceFactory : () -> DeviceModel {
    override fun invoke(): DeviceModel {
        return DeviceModel()
    }
}
