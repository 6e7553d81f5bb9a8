/*
 * Shows a terms screen whose two rows open the privacy policy or user terms in a web page, and
 * whose title-bar action lets the user agree to or withdraw from the terms. initData loads the
 * agreement state into `agreed`, and initThemeColor uses it to pick the action's label and which
 * confirmation dialog to show. Confirming either dialog clears the last stored measurement and all
 * alarms, then sends a local logout broadcast. The broadcast's action string depends on the choice
 * and, when withdrawing, on whether a tourist user exists.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.dravanex.brabelix.R
import app.common.main.wrist.utils.AlarmClockHelper as AlarmHelper
import app.core.net.base.http.client.ApiConfig
import app.fitness.core.repository.user.UserRepository
import app.shared.core.base.user.manager.PolicyManager as UserStatusRepository
import app.module.feature.common.util.storage.SpHelper as PreferenceHelper
import app.core.common.util.helper.text.StringUtils
import app.core.data.measure.store.MeasuredDataStore as MeasurementStore
import com.torravel.foreign.user.model.UserManager as SessionManager
import org.jetbrains.anko.textColor

class TermsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Shared by both dialog methods and built at most once, so whichever method builds it first
     * fixes its content for the rest of this activity's life.
     */
    private var dialog: Dialog? = null
    /**
     * Only assigned in initData, so a confirmed dialog does not change the title-bar label or
     * action here.
     */
    private var agreed: Boolean = false

    private val userRepository: UserRepository by lazy { UserRepository() }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, TermsActivity::class.java)
        }
    }

    /**
     * 登出的广播
     * action:kit_new_action_user_logout
     */
    private fun sendLogoutAction() {
        // The three send methods differ only in the action string they broadcast; each clears the
        // stored measurement and alarms first.
        MeasurementStore.delLastMeasurement(null)
        AlarmHelper.delAllAlarm(this)

        val intent = Intent().apply {
            // Sent after the user confirms agreement.
            action = "kit_new_action_user_logout"
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * action:action_logout_type_has_tourist
     */
    private fun sendTouristLogoutAction() {
        MeasurementStore.delLastMeasurement(null)
        AlarmHelper.delAllAlarm(this)

        val intent = Intent().apply {
            action = "action_logout_type_has_tourist"
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * action:action_logout_type_no_tourist
     */
    private fun sendNoTouristLogoutAction() {
        MeasurementStore.delLastMeasurement(null)
        AlarmHelper.delAllAlarm(this)

        val intent = Intent().apply {
            action = "action_logout_type_no_tourist"
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun showAgreeDialog() {
        if (dialog == null) {
            dialog = MessageDialog.Builder()
                    .setContent(StringUtils.formatString(context, R.string.agree_trems, R.string.app_name))
                    .setButtonTexts(R.string.cancel, R.string.agreement)
                    .setContext(this)
                    .setClickListener { index ->
                        // 1 is the second (confirming) button
                        if (index == 1) {
                            // Clears the tourist-entry flag before the logout broadcast goes out.
                            PreferenceHelper.saveValue("key_is_tourist_enter", false, 0L, 1)
                            sendLogoutAction()
                        }
                    }
                    .build()
        }
        // Avoids calling show again when the action is tapped while the dialog is already visible.
        if (dialog != null && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    private fun showDisagreeDialog() {
        if (dialog == null) {
            dialog = MessageDialog.Builder()
                    .setContent(StringUtils.getString(context, R.string.disagree_trems, getString(R.string.app_name), getString(R.string.app_name)))
                    .setButtonTexts(R.string.cancel, R.string.sure)
                    .setContext(this)
                    .setClickListener { index ->
                        // 1 is the second (confirming) button
                        if (index == 1) {
                            // Read before the session is cleared; its presence later decides which
                            // broadcast is sent.
                            val user = userRepository.touristUser
                            // Records the main user's terms acceptance as false under its server
                            // id.
                            UserStatusRepository.setAccepted(userRepository.commonMainUser.serverId, false, 0)
                            SessionManager.setSession(null)
                            PreferenceHelper.put("login_account", "", 0L, 1)

                            // sendTouristLogoutAction returns Unit, so `let` yields a non-null
                            // value and the elvis branch runs only when user is null. With a
                            // tourist user present, "action_logout_type_has_tourist" is sent;
                            // otherwise "action_logout_type_no_tourist" is sent.
                            user?.let { sendTouristLogoutAction() } ?: sendNoTouristLogoutAction()
                        }
                    }
                    .build()
        }
        if (dialog != null && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    override fun initData() {
        super.initData()
        titleBar?.run {
            titleTv.text = resources.getString(R.string.SystemViewController_terms)
            setBackAction {
                finish()
            }
        }

        // Read once per call; initThemeColor relies on this value for the label and dialog choice.
        agreed = userRepository.hasAgreedTerms()
        // Both rows must exist in the layout; findViewById returning null here would throw on
        // setOnClickListener.
        findViewById<RelativeLayout>(R.id.privacy_policy).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.terms_of_user).setOnClickListener(this)
    }

    override fun initThemeColor() {
        super.initThemeColor()
        titleBar?.run {
            // With this flag on, the right action is hidden, so neither dialog can be opened.
            if (FeatureFlags.isPushEnabled()) {
                rightTv.visibility = View.GONE
            } else {
                // For example, agreed = true shows the "disagree" text, and tapping it opens the
                // withdrawal dialog.
                rightTv.text = if (agreed) resources.getString(R.string.disagree) else resources.getString(R.string.agreement)
                rightTv.textColor = negativeThemeColor
                setRightAction {
                    if (agreed) {
                        showDisagreeDialog()
                    } else {
                        showAgreeDialog()
                    }
                }
            }
        }
    }

    override val resId: Int
        get() = R.layout.terms_activity

    override fun onClick(v: View?) {
        v?.run {
            when(id) {
                R.id.privacy_policy -> {
                    // Both rows open the same web activity and differ only in the argument passed
                    // to ApiConfig.getTermsUrl.
                    val intent = Html5Activity.newIntent(this@TermsActivity, ApiConfig.getTermsUrl(1))
                    startActivity(intent)
                }
                R.id.terms_of_user -> {
                    val intent = Html5Activity.newIntent(this@TermsActivity, ApiConfig.getTermsUrl(0))
                    startActivity(intent)
                }
            }
        }
    }
}
