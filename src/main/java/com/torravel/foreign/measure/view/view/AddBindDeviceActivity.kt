/*
 * Builds a menu page with one text row per device type name from FeatureFlags and, when the height
 * meter flag is on, an extra row for it. Tapping a type row goes to scale choice when the intent's
 * type extra is the scale type, which is the default when none is passed, and otherwise to the
 * bind page with that type. The height-meter row opens its own bind page.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.brabelix.R
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.DeviceChoiceActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel

/**
 * 添加设备: 列出支持的设备类型, 点一项去搜索绑定; 秤先选秤的种类, 身高仪 (开启时) 另有绑定页
 */
class AddBindDeviceActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, AddBindDeviceActivity::class.java)

        /** 添加某类设备, 类型带给绑定页 */
        fun newIntent(context: Context, deviceType: Int) = newIntent(context).putExtra(BindDeviceActivity.EXTRA_DEVICE_TYPE, deviceType)
    }

    override val resId: Int = R.layout.activity_menu_form

    /**
     * An intent from the one-argument newIntent carries no type, so this falls back to TYPE_SCALE.
     */
    private fun deviceType() = intent.getIntExtra(BindDeviceActivity.EXTRA_DEVICE_TYPE, TorraVelDeviceModel.TYPE_SCALE)

    override fun initData() {
        titleBar?.setTitle(getString(R.string.menu_device))
        val content = findViewById<LinearLayout>(R.id.menuFormContent)
        for (type in FeatureFlags.getDeviceTypeList()) {
            content.addView(TextView(this).apply {
                text = type
                setOnClickListener {
                    // The destination is chosen from the intent's type extra; getCallIntent(false)
                    // puts EXTRA_FROM_MAIN as false on the bind page's intent.
                    navigate(if (deviceType() == TorraVelDeviceModel.TYPE_SCALE) DeviceChoiceActivity.newIntent(context)
                    else BindDeviceActivity.getCallIntent(context, false).putExtra(BindDeviceActivity.EXTRA_DEVICE_TYPE, deviceType()))
                }
            })
        }
        if (FeatureFlags.isHeightMeterEnabled()) {
            content.addView(TextView(this).apply {
                // Gives the height-meter row a fixed resource id, which the type rows do not get.
                id = R.id.addBindHeightMeterTv
                setText(R.string.device_type_height_meter)
                setOnClickListener { navigate(BindHeightDeviceActivity.newIntent(context)) }
            })
        }
    }
}
