/*
 * Shows a screen asking the user to turn on device location, where a button opens the system
 * location-source settings. initViews wires the back action and that button, while initData tints
 * the illustration and the button with the theme color.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.Settings
import com.torravel.foreign.base.view.activity.BaseActivity as BaseTitleBarActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.brabelix.R
import kotlinx.android.synthetic.main.activity_open_gps_switch.*
import app.common.core.util.drawable.DrawableUtils

class OpenGpsSwitchActivity : BaseTitleBarActivity() {

    override val resId: Int
        get() {
            return R.layout.activity_open_gps_switch
        }

    companion object {
        @JvmStatic
        fun createIntent(context: Context):Intent{
            return Intent(context, OpenGpsSwitchActivity::class.java)
        }

    }

    override fun initViews() {
        // titleBar is nullable, so if it is absent no back action is set and only the system Back
        // closes the screen.
        titleBar?.setBackAction {
            finish()
        }

        openGpsBtn.setOnClickListener {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // This screen does not finish here, so returning from settings lands back on it.
            startActivity(intent)
        }
    }

    override fun initData() {
        val image = BitmapFactory.decodeResource(resources, R.drawable.img_gps_bg)
        // The stock image is recolored with getThemeColor() so it matches the button tint set below.
        val newImage = ImageUtils.replaceColorPixExceptWhite(image, getThemeColor())
        GpsImageview.setImageBitmap(newImage)

        val color = getThemeColor()
        openGpsBtn.background = DrawableUtils.createButtonBackground(color)
    }


}
