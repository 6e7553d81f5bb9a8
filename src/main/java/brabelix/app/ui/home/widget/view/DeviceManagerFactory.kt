/*
 * Each invocation builds and returns a new DeviceManager, so callers never share one.
 */
package brabelix.app.ui.home.widget.view

import app.module.home.view.device.DeviceManager

// Creates a new DeviceManager instance.
internal object DeviceManagerFactory : Function0<DeviceManager> {

    override fun invoke(): DeviceManager {
        return DeviceManager()
    }
}
