/*
 * Supplies a new DeviceHolder on each call, as a no-argument function object.
 */
package com.torravel.foreign.measure.view.view

import vendor.app.core.device.ui.adapter.DeviceHolder

internal object MyDeviceActivityDeviceHolderFactory : () -> DeviceHolder {
    override fun invoke(): DeviceHolder {
        return DeviceHolder()
    }
}
