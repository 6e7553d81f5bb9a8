/*
 * Collects an email from a user arriving through a third-party sign-in, validates it, and hands it
 * with the third-party type and openid to ThirdAccountHelper. The two identifiers come in as
 * intent extras written by createIntent and read in initData. The activity implements
 * EmailPresentView and passes itself to the helper. showEmailPresent opens the bind screen, and
 * navigateToRegister opens registration or an update warning. Submissions are throttled through
 * lastClickTime in isFastClick.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.torravel.foreign.base.config.FeatureFlags
import com.dravanex.brabelix.R
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_third_account_email_present.*
import com.torravel.foreign.base.view.activity.BaseActivity
import brabelix.app.core.account.helper.ThirdAccountHelper
import app.fitness.core.repository.user.UserRepository
import brabelix.app.core.common.utils.text.EmailUtils
import common.core.util.ui.toast.ToastMaker
import app.common.core.util.drawable.DrawableUtils
import com.gyf.immersionbar.ImmersionBar
import brabelix.app.core.account.view.email.EmailPresentView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 绑定email页 (Facebook)
 */
class ThirdAccountEmailPresentActivity : BaseActivity(), EmailPresentView {

    override val needLogin = false

    private val mUserRepository: UserRepository by lazy {
        UserRepository()
    }
    /**
     * Built lazily with this activity as its view, so it is first created on the first confirm
     * click that passes validation and throttling.
     */
    private val mThirdAccountHelper  by lazy {  ThirdAccountHelper(this)
}

/**
 * Time of the last accepted click in milliseconds. It starts at 0, so the first click is always
 * accepted.
 */
private var lastClickTime: Long= 0
private var thirdParty = ""
private var facebookOpenid = ""

override fun initData() {
    super.initData()
    titleBar?.let {
        it.titleTv.text = resources.getString(R.string.perfect_mailbox)
        it.titleTv.setTextColor(Color.BLACK)
        it.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
        it.setBackAction { finish() }
    }

    // Missing extras become empty strings and are passed on unchanged to the helper and the next
    // screens.
    thirdParty = intent.getStringExtra(EXTRA_THIRD_PARTY) ?: ""
    facebookOpenid = intent.getStringExtra(EXTRA_THIRD_PARTY_OPENID) ?: ""

    confirmBtn.setOnClickListener {
        val email = loginEmailAddressEt.text.toString()
        // An empty message means the email passed validation
        val msg: String
        // The empty check runs first. A badly formatted email and a disallowed email both get the
        // same register_email_error message.
        if (EmailUtils.isEmpty(email)) {
            msg = resources.getString(R.string.RegisterViewController_emailIsEmpty)
        } else if (!EmailUtils.isEmailFormat(email) || !EmailUtils.isEmailAllowed(email)) {
            msg = resources.getString(R.string.register_email_error)
        } else {
            msg = ""
        }

        if (msg.isNotEmpty()) {
            ToastMaker.show(
                    this@ThirdAccountEmailPresentActivity,
                    msg
            )
            return@setOnClickListener
        }

        // Throttling runs only after validation passes, so taps that fail validation never update
        // lastClickTime.
        if (isFastClick()) {
            return@setOnClickListener
        }

        mThirdAccountHelper.sendEmailPresent(thirdParty, facebookOpenid, email)
        }
    }

    override fun setupStatusBar() {
    // Two separate ImmersionBar chains are used: one sets the gray status bar with dark icons, the
    // other sets fitsSystemWindows.
    ImmersionBar.with(this)
            .statusBarColor(R.color.color_gray_eeeeee)
            .statusBarDarkFont(true)
            .init()
    ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onIntentReceived(intent: Intent) {
    }
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)
    override fun initThemeColor() {
        super.initThemeColor()
        confirmBtn.background = DrawableUtils.createButtonBackground(themeColor)
    }

    override fun navigateToRegister(thirdParty: String, facebookOpenid: String, email: String) {
        // The finish broadcast goes out before the next screen is started, whatever branch
        // follows.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_account_merge_activity_finish"))
        // RegisterActivity gets the same arguments when merging is disabled and when both flags
        // are on. Only merge enabled with push disabled leads to UpdateWarnActivity.
        if (FeatureFlags.isAccountMergeEnabled()) {
            if (FeatureFlags.isPushEnabled()) {
                startActivity(RegisterActivity.createIntent(this, email, "", true, 1, thirdParty, facebookOpenid))
            } else {
                startActivity(UpdateWarnActivity.newIntent(this, email, "", UpdateWarnActivity.updateType, thirdParty, facebookOpenid))
            }
        } else {
            startActivity(RegisterActivity.createIntent(this, email, "", true, 1, thirdParty, facebookOpenid))
        }
    }

    override fun checkAccountStatus(thirdParty: String, facebookOpenid: String, email: String, password: String) {
    }

    override val ctx: Context
    get() = this

    override val resId: Int
    get() = R.layout.activity_third_account_email_present

override fun showProgress() {
}

override fun hideProgress() {
}

/**
 * The email and both flags are ignored; only thirdParty and facebookOpenid are forwarded to the
 * bind screen.
 */
override fun showEmailPresent(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean) {
    // 邮箱已有账号: 用该账号的密码绑定
    startActivity(ThirdAccountBindEmailActivity.createIntent(ctx, thirdParty, facebookOpenid))
}

/**
 * Returns true if the previous accepted click was less than a second ago.
 */
fun isFastClick(): Boolean {
    val curClickTime = System.currentTimeMillis()
    // Example: an accepted click at t and another at t+500 gives 500, which is throttled and
    // leaves lastClickTime at t. A click at t+1200 gives 1200 and is accepted. A difference of 0
    // (same millisecond) is not in 1..999, so that click is also accepted.
    if ((curClickTime - lastClickTime) in 1..999) {
        return true
    }
    lastClickTime = curClickTime
    return false
}

companion object {
    /**
     * 第三方类型
     */
    private const val EXTRA_THIRD_PARTY = "extra_third_party"
    /**
     * 第三方标识
     */
    private const val EXTRA_THIRD_PARTY_OPENID = "extra_third_party_openid"

    /**
     * 创建intent对象
     */
    @JvmStatic
    fun createIntent(context: Context, thirdParty: String, facebookOpenid: String): Intent {
        // The extra keys match those read in initData, so this is how callers supply thirdParty
        // and facebookOpenid.
        return Intent(context, ThirdAccountEmailPresentActivity::class.java)
                .putExtra(EXTRA_THIRD_PARTY, thirdParty)
                .putExtra(EXTRA_THIRD_PARTY_OPENID, facebookOpenid)
    }
}

}
