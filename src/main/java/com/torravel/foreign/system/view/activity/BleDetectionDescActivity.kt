/*
 * Explains what the Bluetooth check looks at. Its one button hands over to BleDetectionActivity
 * through navigateAndFinish.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 秤连接问题: 说明蓝牙检测会查什么, 点按钮开始检测
 */
class BleDetectionDescActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, BleDetectionDescActivity::class.java)
    }

    override val resId: Int = R.layout.activity_ble_detection_desc

    override fun initData() {
        titleBar?.setTitle(getString(R.string.ble_detection_title))
        findViewById<Button>(R.id.bleDetectionStartBtn).setOnClickListener {
            navigateAndFinish(BleDetectionActivity.newIntent(this))
        }
    }
}
