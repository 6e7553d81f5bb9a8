/*
 * Handles a click by choosing which bind-device screen MyDeviceActivity starts. canAddBindDevice()
 * picks AddBindDeviceActivity or BindDeviceActivity, and only device type 1 passes its type along
 * in the intent.
 */
package com.torravel.foreign.measure.view.view

import android.view.View
import com.torravel.foreign.base.device.canAddBindDevice
import com.torravel.foreign.titlebar.TitleBar

internal class MyDeviceActivityClickHandler(private val titleBar: TitleBar,
                                            private val deviceActivity: MyDeviceActivity) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Any type other than 1 builds its intents without the type. In that case the bind screen
        // opens through getCallIntent with true.
        if (deviceActivity.getDeviceType() == 1) {
            if (canAddBindDevice()) {
                deviceActivity.startActivity(AddBindDeviceActivity.newIntent(titleBar.context, deviceActivity.getDeviceType()))
            } else {
                deviceActivity.startActivity(BindDeviceActivity.newIntent(titleBar.context, deviceActivity.getDeviceType()))
            }
        } else {
            if (canAddBindDevice()) {
                deviceActivity.startActivity(AddBindDeviceActivity.newIntent(titleBar.context))
            } else {
                deviceActivity.startActivity(BindDeviceActivity.getCallIntent(titleBar.context, true))
            }
        }
    }
}
