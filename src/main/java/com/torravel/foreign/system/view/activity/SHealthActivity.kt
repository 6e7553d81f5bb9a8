/*
 * Builds a screen with a title bar, an image, a labelled toggle row and a description, letting the
 * user turn a Samsung Health connection on or off. The toggle's state lives in SpHelper under
 * "sHealth_switch" and is read back when the switch is built and again in updateSwitch. Switching
 * on stores true, requests the weight write permission through SHealthManager, then registers a
 * listener whose result overwrites both the stored flag and the switch. Switching off and
 * destroying the activity both disconnect the manager.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.dravanex.brabelix.R
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import core.base.support.health.shealth.SHealthManager
import app.module.feature.common.util.storage.SpHelper
import com.torravel.foreign.base.view.activity.BaseActivity
import core.base.ui.ext.applyDescriptionStyle
import core.base.ui.ext.applyLabelStyle
import app.main.common.ext.linearLayoutFactory as horizontalLayoutFactory
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin

class SHealthActivity : BaseActivity() {

    /**
     * Re-syncs the switch with the stored flag, which reads as off when the key has never been
     * written.
     */
    override fun updateSwitch() {
        switchBtn.isChecked = SpHelper.getBoolean("sHealth_switch", false)
    }

    override fun initViews() {
        verticalLayout {
            ankoView(BaseActivity.titleBarFactory, themeColor()) {
                setTitle(context.resources.getString(R.string.samsung_health))
            }.apply {
                id = R.id.titleBar
                applyThemeColor(themeColor())
                layoutParams.height = TITLE_BAR_HEIGHT
                // The back button is wired to finish only when backBtnFlag is false, while
                // setupTitleBar runs in both cases.
                if (!backBtnFlag) {
                    backBtn.setOnClickListener { finish() }
                }
                setupTitleBar(this)
            }

            imageView {
                imageResource = R.drawable.samsung_health_image
                scaleType = ImageView.ScaleType.CENTER
            }
                    .lparams {
                        verticalMargin = dip(30)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }

            ankoView(horizontalLayoutFactory, 0) {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                textView {
                    applyLabelStyle()
                    text = context.resources.getString(R.string.samsung_health)
                }
                        .lparams {
                            marginStart = dip(20)
                        }

                // The weight-1 space takes all leftover width in the row, pushing the switch to
                // the far end after the label.
                space().lparams {
                    weight = 1f
                }

                // The assignment happens before the listener can fire, because the listener reads
                // switchBtn. Touching the lateinit field earlier throws
                // UninitializedPropertyAccessException.
                switchBtn = SwitchButton(context, null).apply {
                    setThemeColor(themeColor())
                    isChecked = SpHelper.getBoolean("sHealth_switch", false)
                    // Persists the switch state and connects to or disconnects from Samsung Health
                    setChangeListener(object : SwitchButton.OnChangeListener {
                        override fun onCheckedChanged(value: Boolean) {
                            if (value) {
                                switchBtn.isChecked = true
                                // True is stored before the outcome is known. onResult later
                                // replaces it with the real connection state, so a failed
                                // connection turns the switch back off.
                                SpHelper.put("sHealth_switch", true)
                                sHealth.requestPermissions(pmsKeySet)
                                sHealth.setResultListener(object : SHealthManager.ResultListener {
                                    override fun onResult(isConnected: Boolean) {
                                        SpHelper.put("sHealth_switch", isConnected)
                                        switchBtn.isChecked = isConnected
                                    }
                                })
                            } else {
                                sHealth.disconnect()
                                switchBtn.isChecked = false
                                SpHelper.put("sHealth_switch", false)
                            }
                        }

                        override fun onItemCheckedChanged(index: Int, value: Boolean) {}
                    })
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        marginEnd = dip(20)
                    }
                }
                addView(switchBtn)
            }.lparams(matchParent, dip(50))

            textView {
                applyDescriptionStyle()
                val description = context.resources.getString(R.string.shealth_description)
                // The description is a format pattern, and the app name is substituted into its
                // placeholder.
                text = description.format(context.getString(R.string.app_name))
            }
                    .lparams {
                        topMargin = dip(25)
                        horizontalMargin = dip(20)
                    }
        }
    }

    override fun onDestroy() {
        // This runs whatever the switch state. Because sHealth is lazy, it builds the manager here
        // if the switch was never turned on.
        sHealth.disconnect()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    // Permission needed to write weight data to Samsung Health
    private val pmsKeySet by lazy {
        // This is a single WRITE key for "com.samsung.health.weight", built on first use when the
        // switch is turned on.
        setOf(
                HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE)
        )
    }

    lateinit var switchBtn: SwitchButton

    /**
     * The same lazily created instance serves both the switch listener and onDestroy.
     */
    val sHealth by lazy { SHealthManager(this) }

    companion object {
        /**
         * Builds an explicit intent for this activity, which callers pass to startActivity.
         */
        fun newIntent(context: Context): Intent = Intent(context, SHealthActivity::class.java)
    }
}
