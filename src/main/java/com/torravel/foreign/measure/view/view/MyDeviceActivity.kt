package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.scale.client.core.measure.repository.DeviceRepository
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserStore

/**
 * 我的设备: 列出当前用户绑定的设备
 */
class MyDeviceActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, MyDeviceActivity::class.java)
    }

    override val resId: Int = R.layout.activity_menu_form

    override fun initData() {
        titleBar?.setTitle(getString(R.string.menu_device))
        val user = UserStore.getCurrentUser() ?: return
        val content = findViewById<LinearLayout>(R.id.menuFormContent)
        val devices = DeviceRepository().listDevicesByUser(user.userId)
        if (devices.isEmpty()) {
            content.addView(TextView(this).apply { setText(R.string.menu_no_device) })
        }
        for (device in devices) {
            content.addView(TextView(this).apply { text = (device.deviceName ?: device.scaleName ?: "") + "  " + device.mac })
        }
    }
}
