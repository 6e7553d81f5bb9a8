/*
 * Shows a screen with one switch that connects or disconnects Google Fit, and keeps the switch
 * state in SpHelper under "google_fit_switch". initViews builds the layout, restores the saved
 * state and fills the lateinit switchButton and faqTip, so it must run before initData uses them.
 * Turning the switch on shows the progress dialog and starts either sign-in or a permission check
 * through GoogleFitHelper; sign-in results come back through onActivityResult. Success or failure
 * then arrives as a local broadcast or a Handler message, and both paths dismiss the dialog and
 * call updateSwitch. The broadcast receiver is registered in initData and unregistered in
 * onDestroy.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.module.feature.common.util.storage.SpHelper
import app.core.net.base.http.client.ApiConfig
import app.scale.main.utils.LanguageUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.caldaNix.GoogleFitHelper
import common.core.util.ui.toast.ToastMaker
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.base.view.activity.getCtx
import app.main.common.ext.linearLayoutFactory
import app.common.ui.widget.TextViewUtils
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.h5.view.activity.Html5Activity as WebActivity
import com.dravanex.brabelix.R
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

/**
 * Screen for turning the Google Fit synchronisation on and off.
 */
class GoogleFitActivity : BaseActivity() {

    lateinit var switchButton: SwitchButton
    lateinit var faqTip: TextView

    companion object {

        const val TIMEOUT_MILLIS: Long = 20000  // 超时 20s
         const val ACTION_KEY = "DEAL_GOOGLE_ACTION"
         const val SWITCH_KEY = "DEAL_GOOGLE_SWITCH"
         const val MESSAGE_KEY = "DEAL_GOOGLE_MESSAGE"
         /**
          * Values of Message.what that messageHandler switches on; any other value only dismisses
          * the dialog.
          */
         const val GOOGLE_CONNECT_SUCCESS = 1
         const val GOOGLE_CONNECT_FAIL = -1
         const val GOOGLE_REQUEST_CODE = 11

        fun getIntent(context: Context): Intent {
            val intent = Intent(context, GoogleFitActivity::class.java)
            return intent
        }
    }

    /**
     * Backing flag. The switch listener clears it before a connection attempt starts, and every
     * success or failure branch of resultReceiver and messageHandler sets it back to true.
     */
    private var _isNeedCancel = false
    var isNeedCancel: Boolean
        get() = _isNeedCancel
        set(value) {
            _isNeedCancel = value
        }

    /**
     * Built lazily on first use. It is not cancelable, so it stays on screen until a result path
     * dismisses it. The loading text view is hidden, so only the dialog layout's other views and
     * the transparent window background show.
     */
    override val progressDialog: Dialog by lazy {
        val dialog = Dialog(getCtx(), R.style.progress_dialog)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.setCancelable(false)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        (dialog.findViewById<View>(R.id.id_tv_loadingmsg) as TextView).visibility = View.GONE
        dialog
    }

    /**
     * 处理授权之后的回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded, whatever requestCode and resultCode are; the helper is given
        // requestCode and data to pick out its own sign-in result.
        GoogleFitHelper.handleSignInResult(this@GoogleFitActivity, requestCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog if a connection attempt is still pending when the screen goes away.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
        // 注销广播
        LocalBroadcastManager.getInstance(this@GoogleFitActivity).unregisterReceiver(resultReceiver)
    }

    fun onBindHook() {
    }

    override fun initData() {
        // If the text contains "FAQ" in any letter case, setFaqSpan styles that part in the theme
        // color over the gray base color. Otherwise the plain string is shown.
        val operations = getString(R.string.fitbit_checkQuestion)
        if (operations.contains("FAQ", true)) {
            TextViewUtils.setFaqSpan(faqTip, operations, resources.getColor(R.color.color_gray_333333), themeColor, "FAQ")
        } else {
            faqTip.text = operations
        }

        // When the Play services check fails, the switch ignores touches, so a connection can't be
        // started from this screen.
        if (!GoogleFitHelper.checkGooglePlayServices(this, true)) {
            switchButton.setTouchDisable(true)
        }

        // 注册广播
        val filter = IntentFilter()
        // These action strings must match the branches of resultReceiver's when; other actions are
        // not delivered to it.
        filter.addAction("google_fit_success")
        filter.addAction("google_fit_failure")
        LocalBroadcastManager.getInstance(this@GoogleFitActivity).registerReceiver(resultReceiver, filter)
    }

    /**
     * 接收处理授权成功或者失败的广播
     */
    private val resultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The dialog is closed before the action is checked, so an attempt counts as finished
            // whichever action arrives.
            progressDialog.dismiss()
            when (intent.action) {
                "google_fit_success" -> {
                    _isNeedCancel = true
                    updateSwitch(true)
                }
                "google_fit_failure" -> {
                    // On failure the user gets a toast, the switch is saved as off, and the helper
                    // is asked to disconnect.
                    _isNeedCancel = true
                    ToastMaker.show(getCtx(), resources.getString(R.string.googlefit_connect_fail))
                    updateSwitch(false)
                    GoogleFitHelper.disconnect(this@GoogleFitActivity)
                }
            }
        }
    }

    /**
     * 处理跳转成功或者失败的handler
     */
    private val messageHandler=  object : Handler() {
        override fun handleMessage(msg: Message) {
            // Handler() is bound to the looper of the thread that creates the activity, so
            // handleMessage can touch views. Unlike the broadcast failure path, the failure branch
            // here does not call disconnect.
            progressDialog.dismiss()
            when (msg.what) {
                GoogleFitActivity.GOOGLE_CONNECT_FAIL -> {
                    _isNeedCancel = true
                    ToastMaker.show(getCtx(), resources.getString(R.string.googlefit_connect_fail))
                    updateSwitch(false)
                }
                GoogleFitActivity.GOOGLE_CONNECT_SUCCESS -> {
                    _isNeedCancel = true
                    updateSwitch(true)
                }
            }
        }
    }

    /**
     * Updates both the visible switch and the stored flag that initViews reads on the next launch,
     * so the two stay in step.
     */
    fun updateSwitch(status: Boolean) {
        switchButton.setChecked(status)
        SpHelper.putBoolean("google_fit_switch", status)
    }

    override fun initViews() {
        verticalLayout {
            backgroundColor = 0xf4f4f4

            // The title bar is created with the theme color and assigned to the base class's
            // titleBar field.
            val bar = ankoView(BaseActivity.titleBarFactory, themeColor) {
                setTitle(context.resources.getString(R.string.google_fit))
            }
            bar.id = R.id.titleBar
            bar.applyThemeColor(themeColor)
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            // A click listener that finishes the activity is attached only when backBtnFlag is
            // false.
            if (!bar.backBtnFlag) {
                bar.backBtn.setOnClickListener { finish() }
            }
            titleBar = bar
            imageView {
                imageResource = R.drawable.google_fit_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                verticalMargin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            ankoView(linearLayoutFactory, 0) {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL

                textView {
                    TextViewUtils.applyItemStyle(this)
                    text = context.resources.getString(R.string.google_fit)
                }.lparams {
                    marginStart = dip(20)
                }

                space().lparams {
                    weight = 1f
                }

                // The switch is built by hand, not through the DSL, so it can be kept in
                // switchButton and added with addView below.
                val button = SwitchButton(context, null)
                // Starts from the last saved state, which defaults to false when nothing was
                // stored.
                val isOpen = SpHelper.getBoolean("google_fit_switch", false)
                button.setThemeColor(themeColor)
                button.setChecked(isOpen)
                button.setChangeListener(object : SwitchButton.OnChangeListener {
                    // Switching on starts an asynchronous attempt; the result later corrects the
                    // switch through updateSwitch. Switching off only updates the switch and the
                    // stored flag; no GoogleFitHelper call is made here.
                    override fun onCheckedChanged(checkState: Boolean) {
                        if (checkState) {
                            progressDialog.show()
                            isNeedCancel = false
                            // without a signed-in account the user has to authorize first
                            if (GoogleFitHelper.getLastSignedInAccount(button.context) == null) {
                                GoogleFitHelper.startSignIn(this@GoogleFitActivity)
                            } else {
                                // An account already exists, so only the Fit permissions are
                                // checked.
                                GoogleFitHelper.checkFitPermissions(this@GoogleFitActivity)
                            }
                        } else {
                            updateSwitch(false)
                        }
                    }

                    override fun onItemCheckedChanged(id: Int, checkState: Boolean) {
                    }
                })
                // The layout params are set before addView, so the child is added with
                // end-aligned, vertically centered params.
                button.lparams {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = dip(20)
                }
                switchButton = button
                addView(switchButton)
            }.lparams(matchParent, dip(50))

            textView {
                TextViewUtils.applyContentStyle(this)
                text = context.resources.getString(R.string.google_fit_line)
            }.lparams {
                topMargin = dip(15)
                horizontalMargin = dip(20)
            }

            textView {
                TextViewUtils.applyContentStyle(this)
                text = context.resources.getString(R.string.google_fit_description)
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }

            faqTip = textView {
                TextViewUtils.applyContentStyle(this)
                setOnClickListener {
                    // The stored language defaults to "zh", and "zh_CN" is folded into "zh".
                    var language = SpHelper.getString("sp_key_language", "zh")
                    if (language == "zh_CN") {
                        language = "zh"
                    }
                    // the URL template is empty, so the help page from the server is opened
                    val url = if ("".isNotEmpty()) {
                        "".replace("{language}", LanguageUtils.initLanguageUrl(language))
                    } else {
                        // The help page address is the server's web URL with the code parameter
                        // appended. It opens in WebActivity, and false is passed as the intent's
                        // last argument.
                        ApiConfig.getWebUrl(true) + "&code=how_to_connect_google_fit"
                    }
                    this@GoogleFitActivity.startActivity(WebActivity.newIntent(getCtx(), url, false))
                }
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }
}
