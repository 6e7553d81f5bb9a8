/*
 * Registers an email account. The intent can pre-fill the account and password fields and may
 * carry a third-party party name and openid. The register button requires a non-empty account in
 * email format and a password that passes isPasswordValid. It then hands a new UserModel to
 * RegisterPresenter with the register type from the intent. Whenever the screen finishes while
 * someone is logged in and an openid was carried, that third-party account is bound.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import app.client.core.account.data.ThirdPartyApi
import app.main.core.user.view.contract.IRegisterView
import brabelix.app.core.common.utils.text.EmailUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0O0o.RegisterPresenter
import com.dravanex.brabelix.R
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import lib.app.main.user.util.text.isPasswordValid

/**
 * 注册: 填账号、密码和昵称, 注册成功后由 RegisterPresenter 打开引导页 (从第三方账号来的, 同时绑定该第三方账号)
 */
class RegisterActivity : BaseActivity(), IRegisterView {

    override val needLogin = false

    override val resId = R.layout.activity_register

    /**
     * Created with the activity and attached in initViews, before any click can call register.
     */
    private val presenter = RegisterPresenter()

    override fun initViews() {
        presenter.attachView(this)
        val accountEt = findViewById<EditText>(R.id.accountEt)
        val passwordEt = findViewById<EditText>(R.id.passwordEt)
        val nicknameEt = findViewById<EditText>(R.id.nicknameEt)
        // Missing extras show as empty fields rather than null.
        accountEt.setText(intent.getStringExtra(KEY_ACCOUNT) ?: "")
        passwordEt.setText(intent.getStringExtra(KEY_PASSWORD) ?: "")
        findViewById<Button>(R.id.registerBtn).setOnClickListener {
            val account = accountEt.text.toString().trim()
            val password = passwordEt.text.toString()
            // The checks run in order and stop at the first failure, so an empty account gets the
            // empty prompt, not the format error.
            when {
                TextUtils.isEmpty(account) -> showToast(getString(R.string.feedBack_email_address_prompt))
                !EmailUtils.isEmailFormat(account) -> showToast(getString(R.string.register_email_error))
                !isPasswordValid(password) -> showToast(getString(R.string.register_password))
                else -> {
                    val user = UserModel()
                    user.account = account
                    // The account doubles as the email, since it has already passed the email
                    // check.
                    user.email = account
                    user.nickName = nicknameEt.text.toString().trim()
                    // The register type defaults to 0 when the intent has none, and the last two
                    // arguments are null.
                    presenter.register(user, password, intent.getIntExtra(KEY_REGISTER_TYPE, 0), null, null)
                }
            }
        }
    }

    /**
     * RegisterPresenter 在注册成功后关闭本页: 从第三方账号补填邮箱来的, 把这个第三方账号绑到新账号, 下次可直接用它登录
     */
    override fun finish() {
        val openid = intent.getStringExtra(KEY_THIRD_OPENID)
        // Binding is skipped when no openid came in or no one is logged in, for example when the
        // user leaves with the back key before registering.
        if (openid != null && UserManager.isLoggedIn()) {
            // A missing party name is sent as empty. The request starts and super.finish runs
            // without waiting for it.
            ThirdPartyApi().bindThirdAccount(intent.getStringExtra(KEY_THIRD_PARTY) ?: "", openid).subscribe(BaseSubscriber(this))
        }
        super.finish()
    }

    companion object {
        const val KEY_ACCOUNT = "key_account"
        const val KEY_PASSWORD = "key_password"
        const val KEY_REGISTER_TYPE = "key_register_type"
        /**
         * These are private: only createIntent writes them, and only finish reads them.
         */
        private const val KEY_THIRD_PARTY = "key_third_party"
        private const val KEY_THIRD_OPENID = "key_third_openid"

        /**
         * thirdParty/openid: 第三方账号补填邮箱后注册时的第三方账号; hasAccount 只是随调用方传入
         */
        @JvmStatic
        fun createIntent(context: Context, account: String, psd: String, hasAccount: Boolean, registerType: Int, thirdParty: String?, openid: String?): Intent =
            Intent(context, RegisterActivity::class.java)
                .putExtra(KEY_ACCOUNT, account)
                .putExtra(KEY_PASSWORD, psd)
                .putExtra(KEY_REGISTER_TYPE, registerType)
                .putExtra(KEY_THIRD_PARTY, thirdParty)
                .putExtra(KEY_THIRD_OPENID, openid)

        /**
         * Empty account and password, with no third-party account.
         */
        @JvmStatic
        fun createIntent(context: Context, hasAccount: Boolean, registerType: Int): Intent =
            createIntent(context, "", "", hasAccount, registerType, null, null)

        /** area 和头像只是随调用方传入 */
        @JvmStatic
        fun newIntent(context: Context, account: String, psd: String, hasAccount: Boolean, registerType: Int, area: String?, avatarUrl: String?): Intent =
            createIntent(context, account, psd, hasAccount, registerType, null, null)

        /**
         * Always uses register type 0 and hasAccount false.
         */
        @JvmStatic
        fun newRegisterIntent(context: Context, account: String, psd: String, area: String?, avatarUrl: String?): Intent =
            createIntent(context, account, psd, false, 0, null, null)
    }
}
