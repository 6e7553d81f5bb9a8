/*
 * Lets a user who signed in through a third party enter the email and password of an existing
 * account so the two can be merged. initData reads the third-party name and openid from the launch
 * intent. Tapping confirm validates the input and throttles rapid taps before calling
 * bindWithPassword with that pair plus the credentials. The onBindWithPassword callback then
 * starts thirdPartyLogin with the same pair. On success the merge is recorded, other screens are
 * told to finish, and feature flags decide the next screen.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.AccountMergeState
import com.dravanex.brabelix.R

import kotlinx.android.synthetic.main.activity_third_account_bind_email.*

import com.torravel.foreign.base.view.activity.BaseActivity
import app.client.core.account.presenter.ThirdPartyLoginPresenter as ThirdAccountHelper
import app.client.core.account.view.login.LoginView as ThirdAccountBindView
import app.common.core.util.drawable.DrawableUtils
import common.core.util.ui.toast.ToastMaker
import app.core.module.sync.user.UserSyncManager
import com.torravel.foreign.base.account.AccountFlags
import app.fitness.core.repository.user.UserRepository
import lib.app.main.user.util.text.getStyledString
import brabelix.app.core.common.utils.text.EmailUtils.isEmailFormat as isEmail
import brabelix.app.core.common.utils.text.EmailUtils.isEmpty as isEmptyText
import lib.app.main.user.util.text.isNotEmptyText
import lib.app.main.user.util.text.isPasswordValid
import com.gyf.immersionbar.ImmersionBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 第三方账号绑定邮箱 界面
 */
class ThirdAccountBindEmailActivity : BaseActivity(), ThirdAccountBindView {

    override val needLogin = false

    /**
     * Set once in initData from the launch extras and passed unchanged to every helper call; it
     * stays empty when the extra is absent.
     */
    private var thirdParty = ""
    private var facebookOpenid = ""
    /**
     * Starts false to match the password mask applied in initData; the eye icon click flips it
     * along with the mask.
     */
    private var isVisiblePw = false
    private val mUserRepository by lazy { UserRepository() }
    private val mThirdAccountHelper by lazy { ThirdAccountHelper(this) }
    /**
     * Zero means the first tap is never treated as fast, because its difference from the current
     * time is far above 999.
     */
    private var lastClickTime: Long = 0

    companion object {

        @JvmStatic
        fun createIntent(context: Context, thirdParty: String, facebookOpenid: String): Intent {
            // These extra keys must match the ones read back in initData, or both values arrive as
            // empty strings.
            return Intent(context, ThirdAccountBindEmailActivity::class.java)
                .putExtra("extra_third_party", thirdParty)
                .putExtra("extra_third_party_openid", facebookOpenid)
        }
    }

    override fun initData() {
        super.initData()

        titleBar?.apply {
            titleTv.text = resources.getString(R.string.merge_account)
            titleTv.setTextColor(Color.BLACK)
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            setBackAction {
                finish()
            }
        }

        thirdParty = intent.getStringExtra("extra_third_party") ?: ""
        facebookOpenid = intent.getStringExtra("extra_third_party_openid") ?: ""

        loginPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()

        // 显示的文字
        bindEmailTitleTv.text = getStyledString(R.string.fill_existing_account)

        // The checks run in a fixed order: empty email, bad email format, empty password, invalid
        // password format. Only the first failing message is toasted.
        confirmBtn.setOnClickListener {
            val emailStr = loginEmailAddressEt.text.toString()
            val passwordStr = loginPasswordEt.text.toString()

            var errorStr = ""
            if (isEmptyText(emailStr)) {
                errorStr = resources.getString(R.string.RegisterViewController_emailIsEmpty)
            } else if (isNotEmptyText(emailStr) && !isEmail(emailStr)) {
                errorStr = resources.getString(R.string.register_email_error)
            } else if (isEmptyText(passwordStr)) {
                errorStr = resources.getString(R.string.RegisterViewController_passwordIsEmpty)
            } else if (!isEmptyText(passwordStr) && !isPasswordValid(passwordStr)) {
                errorStr = resources.getString(R.string.password_format_error)
            }

            if (errorStr.isNotEmpty()) {
                ToastMaker.show(this, errorStr)
                return@setOnClickListener
            }

            // Throttling runs after validation, so taps rejected for bad input never update
            // lastClickTime.
            if (isFastClick()) {
                return@setOnClickListener
            }

            mThirdAccountHelper.bindWithPassword(thirdParty, facebookOpenid, emailStr, passwordStr)
        }

        // 是否显示密码
        showPasswordIv.setOnClickListener {
            if (isVisiblePw) {
                showPasswordIv.setImageBitmap(decodeTintedBitmap(R.drawable.password_close))
                loginPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                isVisiblePw = false
            } else {
                showPasswordIv.setImageBitmap(decodeTintedBitmap(R.drawable.password_open))
                // HideReturnsTransformationMethod shows the password as plain text, while
                // PasswordTransformationMethod masks it again.
                loginPasswordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isVisiblePw = true
            }
        }
    }

    override fun initThemeColor() {
        super.initThemeColor()
        // The button background is built from negativeThemeColor, the same color used to tint the
        // eye icons.
        confirmBtn.background = DrawableUtils.createButtonBackground(negativeThemeColor)
    }

    // 设置状态栏颜色
    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_gray_eeeeee)
            .statusBarDarkFont(true)
            .init()

        // A second, separate ImmersionBar chain turns on fitsSystemWindows after the color and
        // dark-font settings are applied.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onThirdPartyLoginError() {
    }

    override fun onIntentReceived(intent: Intent) {
    }

    private fun decodeTintedBitmap(resId: Int): Bitmap? {
        // Decodes the drawable into a bitmap and recolors it with negativeThemeColor, so the eye
        // icon follows the theme.
        return ImageUtils.replaceColorPix(negativeThemeColor, BitmapFactory.decodeResource(resources, resId))
    }

    override fun onEmailChecked(thirdParty: String, facebookOpenid: String, email: String) {
    }

    override fun onLoginAllowed(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean) {
    }

    /**
     * 点击按钮过快的判断
     */
    fun isFastClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        // Example: last accepted tap at 10,000 ms and a new tap at 10,500 gives a difference of
        // 500, which is fast, and lastClickTime stays 10,000. A tap at 11,200 gives 1,200, which
        // passes and is stored. A difference of 0 or below also passes.
        val differ = curClickTime - lastClickTime
        if (differ in 1..999) {
            return true
        }
        lastClickTime = curClickTime
        return false
    }

    override fun onThirdPartyLoginSuccess() {
        // The merged flag is set before the broadcast, so receivers that finish on it can already
        // see the merged state.
        AccountMergeState.setMerged(true)
        LocalBroadcastManager.getInstance(ctx)
            .sendBroadcast(Intent("action_account_merge_activity_finish"))

        // With update checks off, the flow goes straight to the sync guide. With them on, a
        // non-empty cache goes to the guide, a supported version first syncs the main user, and
        // anything else goes to the update warning.
        if (FeatureFlags.isUpdateCheckEnabled()) {
            if (AccountFlags.getCachedData().isNotEmpty()) {
                navigateAndFinish(SyncMeasureGuideActivity.getCallIntent(ctx))
            } else if (FeatureFlags.isVersionSupported()) {
                val mainUser = mUserRepository.mainUser
                // Requires a main user in the repository; the !! throws if mainUser is null.
                UserSyncManager.syncUserData(mainUser!!.userId, ctx)
                navigateAndFinish(SyncMeasureGuideActivity.getCallIntent(ctx))
            } else {
                navigateAndFinish(UpdateWarnActivity.getCallIntent(ctx, UpdateWarnActivity.warnType))
            }
        } else {
            navigateAndFinish(SyncMeasureGuideActivity.getCallIntent(ctx))
        }
    }

    override fun onBindWithPassword(thirdParty: String, facebookOpenid: String, email: String, password: String) {
        // Continues the flow by logging in with the same third-party name and openid that were
        // sent to bindWithPassword.
        mThirdAccountHelper.thirdPartyLogin(thirdParty, facebookOpenid)
    }

    override val resId: Int
        get() = R.layout.activity_third_account_bind_email

    override val ctx: Context
        get() = this

    /**
     * The qualified super call selects BaseActivity's implementation of startActivity, which this
     * class also inherits through its view interface.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)
}
