/*
 * Asks for coarse and fine location permission from one button and closes once it is granted. On
 * denial, a counter kept in shared preferences under KEY_ACTIVITY_PERMISSION decides whether the
 * refusal is only counted or the user is sent to this app's system details page. initData gives
 * the button its theme-colored background.
 */
package com.torravel.foreign.measure.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torravel.foreign.base.view.activity.BaseActivity as BaseTitleBarActivity
import com.dravanex.brabelix.R
import kotlinx.android.synthetic.main.activity_open_location_permission.*
import app.module.feature.common.util.storage.SpHelper as SpUtils
import com.scale.app.permission.core.PermissionHelper
import app.common.core.util.drawable.DrawableUtils

class OpenLocationPermissionActivity : BaseTitleBarActivity() {

    override val resId: Int
        get() {
            return R.layout.activity_open_location_permission
        }
    companion object {
        @JvmStatic
        fun createIntent(context: Context):Intent{
            return Intent(context, OpenLocationPermissionActivity::class.java)
        }
    }

    override fun initViews() {
        titleBar?.setBackAction { finish() }
        openLocationBtn.setOnClickListener {
            // Both permissions are requested together, and the subscription's single Boolean
            // decides the outcome: true closes the screen, and false falls through to the refusal
            // count.
            PermissionHelper.request(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe {
                        if(it){
                            finish()
                        } else {
                            // after two refusals, send the user to the app's settings page instead
                            val times = SpUtils.getInt("KEY_ACTIVITY_PERMISSION", 0)
                            // Example: the first denial moves the count from 0 to 1, the second
                            // from 1 to 2, and the third reads 2 and opens settings. Nothing here
                            // resets the count, so every later denial also opens settings.
                            if (times < 2) {
                                SpUtils.putInt("KEY_ACTIVITY_PERMISSION", times + 1)
                            } else {
                                val intent = Intent()
                                // 跳转到该应用的系统设置界面
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The package: URI built from this context's package name points
                                // the details page at this app.
                                intent.data = Uri.parse("package:${context.packageName}")
                                // The activity is not finished, so it stays beneath the settings
                                // page.
                                startActivity(intent)
                            }
                        }
                    }
        }
    }

    override fun initData() {
        val color = getThemeColor()
        openLocationBtn.background = DrawableUtils.createButtonBackground(color)
    }


}
