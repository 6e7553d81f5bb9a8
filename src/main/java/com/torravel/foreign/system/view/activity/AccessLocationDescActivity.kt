/*
 * Shows a screen explaining why location access is needed, with a back control and an agree button
 * that opens the system location settings. The description text gets a tappable link when the
 * string resource contains the configured URL. newIntent builds the launch intent with a boolean
 * extra, which initData reads into a field when the screen is set up. A separate path checks
 * coarse and fine location permissions: if both are granted it opens settings, and otherwise it
 * shows a dialog whose authorize button requests them.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import sdk.ble.common.utils.LogUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.scale.app.permission.core.PermissionHelper
import app.core.common.util.helper.text.StringUtils
import app.common.core.util.drawable.DrawableUtils
import com.dravanex.brabelix.R
import io.reactivex.functions.Consumer

class AccessLocationDescActivity : BaseActivity() {
    /**
     * Filled from EXTRA_DATA in initData, and false when the launching intent carries no such
     * extra.
     */
    private var isNeedRequestPermission: Boolean = false
    lateinit var backRl: RelativeLayout
    lateinit var locationDescTv: TextView
    lateinit var agreeBtn: Button
    private val mUrl = "https://source.android.com/devices/bluetooth/ble"

    override val resId: Int
        get() = R.layout.activity_access_location_desc

    override fun initData() {
        isNeedRequestPermission = intent.getBooleanExtra(EXTRA_DATA, false)
        backRl = findViewById<View>(R.id.back_rl) as RelativeLayout
        backRl.setOnClickListener { finish() }
        locationDescTv = findViewById<View>(R.id.location_desc_tv) as TextView
        val str = getString(R.string.reason_for_address_permission)
        // indexOf returns -1 when the resource text lacks the URL, so no span is set and the text
        // shows without a link. For example, if the URL starts at character 40, the span covers 40
        // up to 40 plus the URL length.
        val index = str.indexOf(mUrl)
        val builder = SpannableString(str)
        if (index > 0) {
            builder.setSpan(URLSpan(mUrl), index, index + mUrl.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is what makes the URLSpan respond to taps; without it the link is
        // drawn but cannot be clicked.
        locationDescTv.movementMethod = LinkMovementMethod.getInstance()
        locationDescTv.text = builder
        agreeBtn = findViewById<View>(R.id.agreeBtn) as Button
        agreeBtn.background = DrawableUtils.createButtonBackground(themeColor)
        agreeBtn.setOnClickListener {
            openLocationSettings()
        }
    }

    /**
     * Settings open only when both coarse and fine location are granted; if either is missing, the
     * dialog is shown instead.
     */
    private fun checkLocationPermission() {
        if (PermissionHelper.isGranted(this@AccessLocationDescActivity, "android.permission.ACCESS_COARSE_LOCATION") &&
            PermissionHelper.isGranted(this@AccessLocationDescActivity, "android.permission.ACCESS_FINE_LOCATION")
        ) {
            openLocationSettings()
        } else {
            showPermissionDialog()
        }
    }

    private fun openLocationSettings() {
        val packageURI = Uri.parse("package:" + context.packageName)
        // Passes an intent for the system location source settings screen to navigateAndFinish
        // from BaseActivity.
        navigateAndFinish(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun showPermissionDialog() {
        val message = StringUtils.getString(this, R.string.requires_turn_on_position)
        MessageDialog.Builder().setContent(message)
            .setButtonTexts(context.getResources().getString(R.string.position_permission_cancel), context.getResources().getString(R.string.position_permission_authorize))
            .setButtonColors(R.color.yolanda_agreement_color_two,
                R.color.yolanda_agreement_color_two)
            .setClickListener { i ->
                if (i == 1) {
                    // Index 1 is the second button, the authorize label, so tapping cancel does
                    // nothing. Both permissions are requested together, the Boolean result goes to
                    // GrantedConsumer, and any error's message is logged under this class's simple
                    // name.
                    PermissionHelper.request(this@AccessLocationDescActivity,
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION")
                        .subscribe(GrantedConsumer, object : Consumer<Throwable> {
                            override fun accept(e: Throwable) {
                                LogUtils.e(this@AccessLocationDescActivity.javaClass.simpleName, e.message)
                            }
                        })
                }
            }.setContext(context).build().show()
    }

    /**
     * A single stateless consumer instance is shared by every permission request made from the
     * dialog.
     */
    private object GrantedConsumer : Consumer<Boolean> {
        override fun accept(granted: Boolean) {
            // The grant result is not used.
        }
    }

    companion object {
        const val EXTRA_DATA = "extra_data"

        /**
         * isNeedRequestPermission defaults to false, matching the default initData uses when
         * reading the extra.
         */
        fun newIntent(context: Context, isNeedRequestPermission: Boolean = false): Intent {
            return Intent(context, AccessLocationDescActivity::class.java)
                .putExtra(EXTRA_DATA, isNeedRequestPermission)
        }
    }

}
