/*
 * Shows a screen for picking which kind of device to add. It reveals the body-fat and bathroom
 * rows only when FeatureFlags lists "scale" or "bathroom". Tapping the body-fat row opens
 * BindDeviceActivity, and tapping the bathroom row opens MainActivity; both are called with false.
 * The cancel button and the back key both close the screen.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity as BaseThemeActivity
import app.common.core.util.drawable.DrawableUtils

/**
 * 设备选择页面
 */
class DeviceChoiceActivity : BaseThemeActivity() {

    override val resId: Int
        get() = R.layout.activity_device_choice

    lateinit var cancelBtn: Button

    /**
     * mDeviceTypeList is a property initializer, so it is already filled when initData runs.
     */
    override fun initData() {
        //显示或者隐藏
        if (mDeviceTypeList.contains("scale")) {
            findViewById<RelativeLayout>(R.id.device_body_fat_rl).visibility = View.VISIBLE
        }
        if (mDeviceTypeList.contains("bathroom")) {
            findViewById<RelativeLayout>(R.id.device_bathroom_fat_rl).visibility = View.VISIBLE
        }
        // Click listeners are attached to both rows whatever the device list contains.
        findViewById<RelativeLayout>(R.id.device_body_fat_rl).apply {
            setOnClickListener {
                navigate(BindDeviceActivity.getCallIntent(this@DeviceChoiceActivity.context, false))
            }
        }
        findViewById<RelativeLayout>(R.id.device_bathroom_fat_rl).apply {
            setOnClickListener {
                navigate(
                        MainActivity.getCallIntent(this@DeviceChoiceActivity.context, false)
                )
            }
        }

        cancelBtn = findViewById(R.id.cancelBtn)
        // The cancel button's background is built from the base activity's themeColor.
        cancelBtn.background =
                DrawableUtils.createBackground(themeColor)
        cancelBtn.setOnClickListener { finish() }
    }

    /**
     * 支持的设备类型
     */
    val mDeviceTypeList = FeatureFlags.getDeviceTypeList()

    companion object {
        // Builds an explicit intent with no extras.
        fun newIntent(context: Context): Intent {
            return Intent(context, DeviceChoiceActivity::class.java)
        }
    }

    /**
     * Pressing back finishes this screen directly.
     */
    override fun onBackPressed() {
        finish()
    }

}
